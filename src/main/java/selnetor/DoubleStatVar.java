package selnetor;

/**
 * Observations of a double, such as waiting times, and their mean.
 */
public class DoubleStatVar {
  String name;
  private double sum = 0;
  private int count = 0;

  public DoubleStatVar(String name) {
    this.name = name;
  }

  public void update(double obs) {
    sum += obs;
    count++;
  }

  // 0 before any observation.
  public double getAvg() {
    return count == 0 ? 0 : sum / count;
  }
}
