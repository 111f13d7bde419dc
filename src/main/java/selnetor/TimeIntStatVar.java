package selnetor;

/**
 * An integer whose average is weighted by the simulation time it holds each value.
 */
public class TimeIntStatVar {
  String name;
  private int value;
  private double start;
  private double lastTime;
  // Sum of value * time held, up to lastTime
  private double area = 0;

  public TimeIntStatVar(String name, int initial) {
    this.name = name;
    value = initial;
    start = lastTime = SimProcess.time;
  }

  private void set(int v) {
    area += value * (SimProcess.time - lastTime);
    lastTime = SimProcess.time;
    value = v;
  }

  public int getValue() {
    return value;
  }

  public void increment() {
    set(value + 1);
  }

  public void decrement() {
    set(value - 1);
  }

  // Average from the creation to the present clock; the value itself while no time has passed.
  public double getAvg() {
    double elapsed = SimProcess.time - start;
    if (elapsed <= 0)
      return value;
    return (area + value * (SimProcess.time - lastTime)) / elapsed;
  }
}
