package selnetor;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Results of the runs, one tab a run.
 */
public class ResultsDialog extends JDialog {
  JTabbedPane tabs = new JTabbedPane();

  public ResultsDialog(boolean modal) {
    super((Frame) null, "Results", modal);
    getContentPane().add(tabs);
    setSize(400, 300);
  }

  // Called from ProgressThread, so the tab is added on the event thread.
  public void addResults(final SimResults sr) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        JTextArea text = new JTextArea(sr.toString());
        text.setEditable(false);
        tabs.addTab(sr.getTitle(), new JScrollPane(text));
        tabs.setSelectedIndex(tabs.getTabCount() - 1);
      }
    });
  }
}
