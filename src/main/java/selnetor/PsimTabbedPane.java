package selnetor;

import java.io.OutputStream;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Output tabs. What is written to getOutputStream() goes to the tab that createTab made last, and
 * each piece of it is handed to the observers.
 */
public class PsimTabbedPane extends JTabbedPane {
  // The text areas, in the order of the tabs
  private Vector areas = new Vector();
  private Observable observable = new Observable() {
    public void notifyObservers(Object arg) {
      setChanged();
      super.notifyObservers(arg);
    }
  };
  private OutputStream out = new OutputStream() {
    public void write(int b) {
      write(new byte[] {(byte) b}, 0, 1);
    }
    public void write(byte[] b, int off, int len) {
      final String text = new String(b, off, len);
      final JTextArea area = (JTextArea) areas.lastElement();
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          area.append(text);
        }
      });
      observable.notifyObservers(text);
    }
  };

  public PsimTabbedPane() {
    createTab();
  }

  public void createTab() {
    JTextArea area = new JTextArea(15, 40);
    area.setEditable(false);
    areas.addElement(area);
    addTab("Output " + areas.size(), new JScrollPane(area));
    setSelectedIndex(areas.size() - 1);
  }

  public OutputStream getOutputStream() {
    return out;
  }

  // Text of the selected tab
  public String getText() {
    return ((JTextArea) areas.elementAt(getSelectedIndex())).getText();
  }

  public void addObserver(Observer ob) {
    observable.addObserver(ob);
  }
}
