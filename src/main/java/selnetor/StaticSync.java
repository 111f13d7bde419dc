package selnetor;

/**
 * The simulation clock as the window sees it: SimProcess.time.
 */
public class StaticSync {
  public static double get_clock() {
    return SimProcess.time;
  }

  public static void reset_clock() {
    SimProcess.time = 0;
  }
}
