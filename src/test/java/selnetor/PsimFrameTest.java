/*
 * Drives the whole window the way a user would: it clicks menu items on the event thread, polls
 * the open windows, and reads the text areas inside the tabs. Menu 1 item 0 runs the model and
 * item 3 shows the graph, while menu 0 item 0 saves the selected output tab. Each test starts from
 * a fresh panel and frame and disposes every window afterwards.
 */
package selnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Needs a display: run under xvfb-run.
class PsimFrameTest {
  private QueueSimPanel panel;
  private PsimFrame frame;
  private PsimTabbedPane output;

  @BeforeEach
  void open() throws Exception {
    // As a newly started program has it
    panel = new QueueSimPanel();
    // The agenda, generator chain, queue list and clock are static, so a run from an earlier test
    // would otherwise leak into this one.
    panel.setNull();
    StaticSync.reset_clock();
    SwingUtilities.invokeAndWait(() -> frame = new PsimFrame(panel, "Single-server queue"));
    output = find(frame, PsimTabbedPane.class);
  }

  @AfterEach
  void close() {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  private JMenuItem item(int menu, int index) {
    return frame.getJMenuBar().getMenu(menu).getItem(index);
  }

  private static <T> T find(Container c, Class<T> type) {
    // Depth-first over the component tree; the first match in added order wins, and null means
    // none was found.
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static String text(JTabbedPane pane, int index) {
    // Both PsimTabbedPane and ResultsDialog put each tab's JTextArea inside a JScrollPane.
    return ((JTextArea) ((JScrollPane) pane.getComponentAt(index)).getViewport().getView()).getText();
  }

  // Clicks Tools > Run and waits until the results dialog has tabs tabs
  private ResultsDialog run(int tabs) throws Exception {
    SwingUtilities.invokeAndWait(() -> item(1, 0).doClick());
    // Polls for up to 200 * 50 ms, that is 10 seconds, before failing.
    for (int n = 0; n < 200; n++) {
      for (Window w : Window.getWindows())
        if (w instanceof ResultsDialog && w.isDisplayable() && ((ResultsDialog) w).tabs.getTabCount() == tabs) {
          // Lets work already queued on the event thread, such as output appends posted with
          // invokeLater, finish before the caller reads any text.
          SwingUtilities.invokeAndWait(() -> { });
          return (ResultsDialog) w;
        }
      Thread.sleep(50);
    }
    return fail("no results after the run");
  }

  @Test
  void runFillsItsTabTheProgressBarAndTheResults() throws Exception {
    ResultsDialog results = run(1);
    String first = text(output, 0);
    assertTrue(first.contains("Time "));
    assertTrue(first.contains("Random generator: Arrivals"));
    assertTrue(first.contains("Random generator: Service"));
    JProgressBar bar = find(frame, JProgressBar.class);
    // The default period is 1000, so a finished run leaves the bar full.
    assertEquals(1000, bar.getValue());
    assertEquals(1000, bar.getMaximum());
    String shown = text(results.tabs, 0);
    assertTrue(shown.startsWith("Customers served: "));
    assertTrue(shown.contains("Customers average wait: "));
    // One departure traced for each customer served
    int departures = first.split(" departs\n").length - 1;
    assertTrue(departures > 0);
    assertEquals(new Double(departures), panel.getResults().getValues().get("Customers served"));

    run(2);
    assertEquals(2, output.getTabCount());
    assertEquals(1, output.getSelectedIndex());
    // The second run writes to a new tab, which is selected, and leaves the first tab's text
    // untouched.
    assertEquals(first, text(output, 0));
    assertTrue(text(output, 1).contains("Random generator: Service"));
  }

  @Test
  void badInputRunsNothingAndLeavesRunEnabled() throws Exception {
    // The period field is the first text field added to the panel.
    JTextField period = find(panel, JTextField.class);
    // The first two values fail to parse, and 0 fails the positive check.
    for (String value : new String[] {"", "abc", "0"}) {
      SwingUtilities.invokeAndWait(() -> {
        period.setText(value);
        item(1, 0).doClick();
      });
      assertTrue(item(1, 0).isEnabled(), value);
      // Null because runSim was never reached, so no runner exists.
      assertNull(panel.getResults(), value);
    }
    assertEquals("", text(output, 0));
  }

  @Test
  void saveWritesTheSelectedTabToTheChosenFile(@TempDir Path dir) throws Exception {
    frame.getOutputStream().write("saved text\n".getBytes());
    File file = dir.resolve("out.txt").toFile();
    // invokeLater because the file chooser blocks the click until it closes, which invokeAndWait
    // would wait on.
    SwingUtilities.invokeLater(() -> item(0, 0).doClick());
    JFileChooser chooser = null;
    for (int n = 0; n < 200 && chooser == null; n++, Thread.sleep(50))
      for (Window w : Window.getWindows())
        if (w.isShowing() && find((Container) w, JFileChooser.class) != null)
          chooser = find((Container) w, JFileChooser.class);
    assertNotNull(chooser);
    JFileChooser shown = chooser;
    SwingUtilities.invokeAndWait(() -> {
      shown.setSelectedFile(file);
      shown.approveSelection();
    });
    // Waits until the event thread has handled what the approval set off, before the file is read.
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals("saved text\n", new String(Files.readAllBytes(file.toPath())));
  }

  @Test
  void graphDrawsTheLastRunOnly() throws Exception {
    // Before any run there is nothing to draw, so no graph window may appear.
    SwingUtilities.invokeAndWait(() -> item(1, 3).doClick());
    assertFalse(graphShown());
    run(1);
    SwingUtilities.invokeAndWait(() -> item(1, 3).doClick());
    assertTrue(graphShown());
  }

  private static boolean graphShown() {
    for (Window w : Window.getWindows())
      if (w.isShowing() && w instanceof Frame && ((Frame) w).getTitle().startsWith("Graph "))
        return true;
    return false;
  }

  @Test
  void observersAreToldTheRunsOutput() throws Exception {
    StringBuffer told = new StringBuffer();
    frame.addObserver((o, arg) -> told.append(arg));
    run(1);
    assertFalse(told.toString().isEmpty());
    // Every write both goes to the last tab and is handed to the observers, so the two texts must
    // match.
    assertEquals(text(output, 0), told.toString());
  }
}
