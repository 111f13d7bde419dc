/*
 * Builds the main simulation window: the SimPanel form on top, a progress bar in the middle and a
 * tabbed output pane below, with menus and a toolbar that share the same actions. Tools > Run
 * validates the form, points simulation output at the tabbed pane, starts the run and launches a
 * ProgressThread that polls the shared StaticSync clock. When the clock reaches the simulation
 * period, that thread re-enables Run and hands the run's SimResults to the results dialog, and
 * Graph draws the latest results as bars.
 */
package selnetor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class PsimFrame extends JFrame {
  private BorderLayout frameLayout = new BorderLayout();
  private JPanel framePanel = new JPanel();
  private BorderLayout panelLayout = new BorderLayout();
  private JLabel statusBar = new JLabel();
  private JToolBar toolBar = new JToolBar();
  private JMenuBar menuBar = new JMenuBar();
  private PsimTabbedPane tab = new PsimTabbedPane();
  private JProgressBar jpBar;
  /**
   * Shared by the Tools menu item and the toolbar button, so disabling it during a run greys out
   * both.
   */
  private Action actionRun;
  private Action actionResults;
  private JFileChooser chooser;
  private ResultsDialog results;
  ProgressThread runner;
  SimPanel simPanel;
  private String title = "PsimJ";
  /**
   * Decides whether Run uses the existing output or must clear the panel, reset the clock and
   * create a new tab.
   */
  private boolean isFirstRun = true;
  //Construct the frame
  public PsimFrame(SimPanel sp, String ti) {
    try {
        title = ti;
        simPanel=sp;
        // Must run before jbInit, which installs the menuBar and toolBar fields; this method
        // replaces both with newly built ones, so the reverse order would install the empty
        // initial bars. simPanel is assigned first because jbInit adds it to the layout.
        setupMenuAndToolbar();
        jbInit();
        chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File("."));
        // The frame is already visible here, because jbInit ends in setFrameLocation;
        // ProgressThread waits for this field to be non-null for that reason.
        results = new ResultsDialog(false);
    }
    catch(Exception e) {
      // Failures are only printed, so the constructor returns and the frame may be partly built.
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    this.getContentPane().setLayout(frameLayout);
    this.setTitle(title);
    this.setSize(500, 500);
    this.setJMenuBar(menuBar);
    statusBar.setText("");
    this.getContentPane().add(statusBar, BorderLayout.SOUTH);
    this.getContentPane().add(toolBar, BorderLayout.NORTH);
    this.getContentPane().add(framePanel, BorderLayout.CENTER);
    framePanel.setLayout(panelLayout);
    framePanel.add(tab, BorderLayout.SOUTH);
    jpBar = new JProgressBar();
    jpBar.setStringPainted(true);
    framePanel.add(jpBar, BorderLayout.CENTER);
    framePanel.add(simPanel, BorderLayout.NORTH);

    pack();
    setFrameLocation();
  }
  //Center the frame on the screen and exit when window is closed
  private void setFrameLocation() {
  	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    
  	Dimension size = getSize(); 
  	// Clamps the size to the screen before centring, so an oversized frame lands at the top-left
  	// corner rather than at a negative offset; a 500 by 700 frame on a 1920 by 1080 screen is
  	// placed at (710, 190).
  	if (size.height > screenSize.height) {size.height = screenSize.height;}
  	if (size.width > screenSize.width) {size.width = screenSize.width;}
  	setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);


    this.addWindowListener(
      new WindowAdapter() {
      	public void windowClosing(WindowEvent e) { 
       		// Closing the window exits the JVM directly, without disposing the results dialog as
       		// the Exit menu item does.
       		System.exit(0);
      }
	}
      );
    this.setVisible(true);
  
  }
   
private void setupMenuAndToolbar() {
    menuBar = new JMenuBar();
    JMenu menuFile = new JMenu("File");
    menuFile.setMnemonic('f');
    ImageIcon iconSave =  new ImageIcon(PsimFrame.class.getResource("closefile.gif"));
    Action actionSave = new AbstractAction("Save...", iconSave) {
        public void actionPerformed(ActionEvent e) {
            fileSave_ActionPerformed(e);
        }
    };

    JMenuItem menuSave = menuFile.add(actionSave);
    menuSave.setMnemonic('s');
    // Menu entries show only text, while the toolbar buttons built from the same actions show only
    // icons.
    menuSave.setIcon(null);

    menuFile.addSeparator();

    JMenuItem menuExit = menuFile.add(new AbstractAction("Exit") {
        public void actionPerformed(ActionEvent e) {
          fileExit_ActionPerformed(e);
        }
    });
    menuExit.setMnemonic('x');
    menuBar.add(menuFile);

    JMenu menuActions = new JMenu("Tools");
    menuActions.setMnemonic('t');
    actionRun = new AbstractAction("Run") {
        public void actionPerformed(ActionEvent e) {
            toolsRun_ActionPerformed(e);
        }
    };

    JMenuItem menuRun = menuActions.add(actionRun);
    menuRun.setMnemonic('r');

    menuActions.addSeparator();

    actionResults = new AbstractAction("Results") {
        public void actionPerformed(ActionEvent e) {
            toolsResults_ActionPerformed(e);
        }
    };
    JMenuItem menuResults = menuActions.add(actionResults);
    menuResults.setMnemonic('u');
    Action actionGraph = new AbstractAction("Graph") {
        public void actionPerformed(ActionEvent e) {
            toolsGraph_ActionPerformed(e);
        }
    };
    JMenuItem menuGraph = menuActions.add(actionGraph);
    menuGraph.setMnemonic('g');
    menuBar.add(menuActions);

    //Help Menu
    JMenu menuHelp = new JMenu("Help");
    menuHelp.setMnemonic('h');
    ImageIcon iconHelp = new ImageIcon(PsimFrame.class.getResource("help.gif"));
    Action actionHelp = new AbstractAction("Help", iconHelp) {
        public void actionPerformed(ActionEvent e) {
            helpHelp_ActionPerformed(e);
        }
    };
    JMenuItem menuHelpHelp = menuHelp.add(actionHelp);
    menuHelpHelp.setMnemonic('h');
    menuHelpHelp.setIcon(null);

    Action actionAbout = new AbstractAction("About") {
        public void actionPerformed(ActionEvent e) {
            helpAbout_ActionPerformed(e);
        }
    };
    menuHelp.addSeparator();
    menuHelp.add(actionAbout);
    menuBar.add(menuHelp);

    // Build the toolbar
    toolBar = new JToolBar();
    JButton buttonSave = toolBar.add(actionSave);
    buttonSave.setText("");
    buttonSave.setToolTipText("Save File");
    buttonSave.setMargin(new Insets(0, 0, 0, 0));

    JButton buttonRun = toolBar.add(actionRun);
    buttonRun.setToolTipText("Run Simulation");
    JButton buttonHelp = toolBar.add(actionHelp);
    buttonHelp.setText("");
    buttonHelp.setToolTipText("Help");
    buttonHelp.setMargin(new Insets(0, 0, 0, 0));
  }

  public SimPanel getSimPanel() {
    return simPanel;
  }

  public void setSimPanel(SimPanel simPanel) {
    this.simPanel = simPanel;
  }

  public OutputStream getOutputStream(){
    // Run passes this stream to the SimPanel, so simulation output is written into the tabbed
    // pane.
    return tab.getOutputStream();
  }
  
  public void addObserver(Observer ob){
    tab.addObserver(ob);
  }

  void fileSave_ActionPerformed(ActionEvent e) {
    
    int returnVal = chooser.showSaveDialog(PsimFrame.this);
    if (returnVal != JFileChooser.APPROVE_OPTION)
      return;
    File file = chooser.getSelectedFile();
    try (FileWriter fo = new FileWriter(file)) {
      fo.write(tab.getText());
    }
    catch (IOException ioe) {
      // Write failures only go to the console; the user sees no message.
      ioe.printStackTrace();
    }
  }

  void fileExit_ActionPerformed(ActionEvent e) {
    results.dispose();
    dispose();
    System.exit(0);
  }

  //Help | About action performed
  void helpAbout_ActionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(this, title, "About", JOptionPane.INFORMATION_MESSAGE);
  }
  
  //Help | Help action performed
  void helpHelp_ActionPerformed(ActionEvent e) { 
    JOptionPane.showMessageDialog(this,
        "Fill in the values at the top, then Tools > Run runs the simulation;\n"
        + "its trace and report go to a new output tab.\n"
        + "Tools > Results shows the results of each run, Tools > Graph draws\n"
        + "those of the last run, and File > Save writes the selected tab to a file.",
        "Help", JOptionPane.INFORMATION_MESSAGE);
  }
   

  void toolsRun_ActionPerformed(ActionEvent e) {
    // Stays disabled for the whole run; only ProgressThread or a rejected setValues enables it
    // again, so runs cannot overlap.
    actionRun.setEnabled(false);
          
    // Later runs first clear the panel's previous run and reset the shared clock so ProgressThread
    // tracks the new run; this happens even if setValues then rejects the input.
    if (!isFirstRun) {
      simPanel.setNull();
      StaticSync.reset_clock();
    }
    // On false nothing runs and Run is enabled again so the values can be corrected.
    if (simPanel.setValues()) {
      // createTab is called only from the second run on, and the output stream is fetched after
      // it.
      if (!isFirstRun)
        tab.createTab();
      else
        isFirstRun = false;
      simPanel.setOutputStream(getOutputStream());
      jpBar.setStringPainted(true);
      simPanel.runSim();
      runner = new ProgressThread();
      runner.start();
    }
    else
      actionRun.setEnabled(true);
  }

  void toolsResults_ActionPerformed(ActionEvent e) {
    results.setVisible(true);
  }

  // Draws the last run's results as labelled bars, one a value.
  void toolsGraph_ActionPerformed(ActionEvent e) {
    // No window opens when the panel has no results yet.
    final SimResults sr = simPanel.getResults();
    if (sr == null)
      return;
    JFrame graph = new JFrame("Graph " + title);
    graph.getContentPane().add(new JPanel() {
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Map values = sr.getValues();
        // The largest value sets the full bar width; max starts at 0, so negative values never
        // raise it. Every value must be a Double or the casts throw.
        double max = 0;
        for (Iterator it = values.values().iterator(); it.hasNext();)
          max = Math.max(max, ((Double) it.next()).doubleValue());
        int y = 10;
        for (Iterator it = values.entrySet().iterator(); it.hasNext(); y += 30) {
          Map.Entry en = (Map.Entry) it.next();
          double v = ((Double) en.getValue()).doubleValue();
          g.drawString(en.getKey() + ": " + en.getValue(), 10, y + 10);
          // Values are read again on every repaint. Width is v / max of the panel width less a
          // 20-pixel margin: values 2 and 4 in a 400-pixel panel give bars of 190 and 380 pixels.
          // The max > 0 test avoids dividing by zero when all values are 0 or negative.
          g.fillRect(10, y + 14, max > 0 ? (int) (v / max * (getWidth() - 20)) : 0, 10);
        }
      }
    });
    // One 30-pixel row per value plus 40 pixels, so two values give a 400 by 100 window.
    graph.setSize(400, 40 + 30 * sr.getValues().size());
    graph.setLocationRelativeTo(this);
    graph.setVisible(true);
  }

  /**
   * Polls the simulation clock in the background; the progress-bar updates and re-enabling Run go
   * through invokeLater because this thread runs off the event thread.
   */
  class ProgressThread extends Thread {
    private ProgressThread() {
    }
    public void run() {
      // The period is truncated, so a period of 100.7 makes 100 both the bar maximum and the
      // loop's end point.
      final int max = (int)simPanel.getSimPeriod();
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            jpBar.setMaximum(max);
            jpBar.setValue(0);
          }
        });
      // Polls every 150 ms until the clock reaches the truncated period; an interrupted sleep is
      // ignored and polling continues, so the thread ends only when the clock gets there.
      while (StaticSync.get_clock() < max) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            jpBar.setValue((int)StaticSync.get_clock());
          }
        });
        try {
          Thread.sleep(150);
        }
        catch (Exception e) {
          
        }
      }
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            jpBar.setValue((int)StaticSync.get_clock());
            actionRun.setEnabled(true);
          }
        });
      // results is assigned only after the constructor has made the frame visible, so the thread
      // waits here until it exists.
      while (results == null)
        Thread.yield();
      SimResults sr = simPanel.getResults();
      sr.setTitle("Results " + title);
      results.addResults(sr);
      results.repaint();
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            results.setVisible(true);
          }
        });
    }
  }
}
