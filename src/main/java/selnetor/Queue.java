/*
 * Keeps entities in a capacity-limited priority queue ordered by EntityCompare, with time-weighted
 * length and waiting-time statistics, and registers each new queue in SimProcess.queuesList.
 * insert stamps each entity with the current simulation time in its usedQueues map, and both
 * remove methods read that stamp back to record the wait.
 */
package selnetor;

import java.util.PriorityQueue;

public class Queue {

  PriorityQueue prq = new PriorityQueue(15, new EntityCompare());
  private int capacity;
  private boolean bound = false;
  private static int queID = 0;
  String name;
  public TimeIntStatVar  length;
 
  public DoubleStatVar  waitingTime;

  public Queue() {
    // Unnamed queues take numbers from a shared counter: "Queue 0", "Queue 1" and so on.
    this("Queue "+queID++, Integer.MAX_VALUE);
  }

  public Queue(String name) {
    this(name, Integer.MAX_VALUE);
  }

  public Queue(String name, int capacity) {
    this.capacity = capacity;
    this.name = name;
    length = new TimeIntStatVar(name + " Length", 0);
    waitingTime = new DoubleStatVar(this.name + " waiting time");
    bound = (capacity < Integer.MAX_VALUE);
    if (!SimProcess.queuesList.contains(this))
      SimProcess.queuesList.addElement(this);
  }

  public void insert(Entity obj) {
	// When the queue is full the entity is not added and no trace is written.
	if (length.getValue() < capacity) {
      // An entity inserted at 3.0 and removed at 7.5 records a wait of 4.5; inserting it again
      // into this queue overwrites the stamp.
      obj.usedQueues.put(this, new Double(SimProcess.time));  
      prq.add(obj);
      System.out.println(" entité"+obj.getName()+" insérée");
      length.increment();
      SimProcess.addTrace("      " + obj.getName() + " inserts in queue " + name + "\n");
    }
  }

  public void remove(Entity ent) {

    Double temp = (Double) ent.usedQueues.get(this);
    waitingTime.update(SimProcess.time - temp.doubleValue());
    prq.remove(ent);
    length.decrement();
    SimProcess.addTrace("      " + ent.getName() + " leaves queue " + name + "\n");
   
  }

  public Entity remove(){
    // Takes the head chosen by EntityCompare, so the queue must not be empty; unlike
    // remove(Entity), this writes no trace.
    Entity ent = (Entity)prq.peek();
    System.out.println("entité " +ent.getName()+"sortis de prq");
    Double temp = (Double) ent.usedQueues.get(this);
    waitingTime.update(SimProcess.time - temp.doubleValue());
    prq.remove();
    length.decrement();
    return ent;
  }

  public  int getLength() {
    return length.getValue();
  }

  public int getCapacity() {
    return capacity;
  }
  public double getWBar(){
      return waitingTime.getAvg();
  }

  public boolean isBound() {
    return bound;
  }

}
