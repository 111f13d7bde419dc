package selnetor;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * State shared by the run and the models: the generators, the seed, the stat file and the agenda.
 */
public class Simulation {
  // Every Randint built with a name or from the seed registers here
  public static Randint_chain pt_randint = new Randint_chain();
  // SimProcesses in the order of their event times
  static Vector agenda = new Vector();
  private static long seed = 12345;
  private static boolean reportf = false;
  private static PrintWriter statfile = null;

  public static long get_seed() {
    return seed;
  }

  public static void set_seed(long s) {
    seed = s;
  }

  public static boolean get_reportf() {
    return reportf;
  }

  public static PrintWriter get_statfile() {
    return statfile;
  }

  /**
   * Runs the agenda's events up to the period, writing a trace line for each and then the
   * generators' reports to out. The clock ends at the period.
   */
  public static void run(double period, OutputStream out) {
    statfile = new PrintWriter(out);
    reportf = true;
    while (!agenda.isEmpty() && ((SimProcess) agenda.firstElement()).evtime <= period) {
      SimProcess p = (SimProcess) agenda.remove(0);
      SimProcess.time = p.evtime;
      SimProcess.addTrace("Time " + SimProcess.time + ": " + p.getName() + "\n");
      p.body();
    }
    Randint r;
    while ((r = pt_randint.get_seq()) != null)
      r.report();
    statfile.flush();
    SimProcess.time = period;
  }
}
