package selnetor;

import javax.swing.SwingUtilities;

/**
 * Starts the main window with the single-server queue model.
 */
public class Main {
  public static void main(String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new PsimFrame(new QueueSimPanel(), "Single-server queue");
      }
    });
  }
}
