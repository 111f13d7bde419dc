package selnetor;

import java.util.Hashtable;

/**
 * What a Queue holds: a name and a priority, higher priorities leaving first.
 */
public class Entity {
  String name;
  int priority;
  // Time the entity entered each queue it is in, keyed by the queue.
  public Hashtable usedQueues = new Hashtable();

  public Entity(String name, int priority) {
    this.name = name;
    this.priority = priority;
  }

  public String getName() {
    return name;
  }

  public int getPriority() {
    return priority;
  }
}
