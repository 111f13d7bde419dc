package selnetor;

import java.io.OutputStream;

import javax.swing.JPanel;

/**
 * The model's panel that PsimFrame is handed: its input, and the run it starts.
 */
public abstract class SimPanel extends JPanel {

  // Reads and checks the input; false runs nothing
  public abstract boolean setValues();

  // Clears the last run's state before a later run
  public abstract void setNull();

  // Where the run's trace and report go
  public abstract void setOutputStream(OutputStream out);

  // Starts the run on a thread of its own and returns
  public abstract void runSim();

  public abstract double getSimPeriod();

  // Waits for the run to end and gives its results; null before any run
  public abstract SimResults getResults();
}
