package selnetor;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * Active object of a model: Simulation calls body() at each of its events, and schedule() puts it
 * back on the agenda.
 */
public abstract class SimProcess {
  // The simulation clock
  public static volatile double time = 0;
  // Every Queue adds itself here
  public static Vector queuesList = new Vector();
  String name;
  // Time of its next event while on the agenda
  double evtime;

  public SimProcess(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  // What the process does at each of its events
  public abstract void body();

  // Puts the process on the agenda delay time units after the present clock. Processes due at the
  // same time keep the order they were put on it; a process is on it once at most.
  public void schedule(double delay) {
    Simulation.agenda.remove(this);
    evtime = time + delay;
    int i = 0;
    while (i < Simulation.agenda.size() && ((SimProcess) Simulation.agenda.elementAt(i)).evtime <= evtime)
      i++;
    Simulation.agenda.insertElementAt(this, i);
  }

  // Writes to the running simulation's stat file; nothing while no run has one.
  public static void addTrace(String text) {
    PrintWriter out = Simulation.get_statfile();
    if (out != null)
      out.print(text);
  }
}
