/*
 * Runs a single-server priority queue on the shared static Simulation state. setValues checks the
 * fields and sets the seed. runSim then builds the queue, the generators and both processes,
 * schedules the first arrival and starts Simulation.run on a thread of its own. getResults joins
 * that thread and gives the served count and each registered queue's averages. Arrivals and Server
 * share the customers queue and the idle flag: an arrival wakes an idle server, which reschedules
 * itself until the queue is empty.
 */
package selnetor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.OutputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Single-server queue: customers arrive at negative exponential times, wait in the queue
 * "Customers" by priority, and are served one at a time.
 */
public class QueueSimPanel extends SimPanel {
  private JTextField periodField = new JTextField("1000");
  private JTextField arrivalField = new JTextField("1.0");
  private JTextField serviceField = new JTextField("0.8");
  private JTextField seedField = new JTextField("12345");
  private JLabel message = new JLabel(" ");
  private double period, arrivalMean, serviceMean;
  private long seed;
  private OutputStream out;
  private Thread runner;
  private SimResults results;

  // The model, built by runSim
  private Queue customers;
  private Randint arrivals, service;
  private RandPM priorities;
  private Server server;
  private int served;

  public QueueSimPanel() {
    JPanel fields = new JPanel(new GridLayout(4, 2));
    fields.add(new JLabel("Simulation period"));
    fields.add(periodField);
    fields.add(new JLabel("Mean inter-arrival time"));
    fields.add(arrivalField);
    fields.add(new JLabel("Mean service time"));
    fields.add(serviceField);
    fields.add(new JLabel("Seed"));
    fields.add(seedField);
    setLayout(new BorderLayout());
    add(fields, BorderLayout.CENTER);
    add(message, BorderLayout.SOUTH);
  }

  public boolean setValues() {
    try {
      period = Double.parseDouble(periodField.getText());
      arrivalMean = Double.parseDouble(arrivalField.getText());
      serviceMean = Double.parseDouble(serviceField.getText());
      // Double.parseDouble ignores surrounding blanks but Long.parseLong does not, hence the trim
      // on the seed only.
      seed = Long.parseLong(seedField.getText().trim());
    }
    catch (NumberFormatException e) {
      message.setText("Every field needs a number");
      return false;
    }
    if (period <= 0 || arrivalMean <= 0 || serviceMean <= 0) {
      message.setText("The period and the means must be positive");
      return false;
    }
    message.setText(" ");
    // runSim builds the Randints after this, so they take their seeds from this value.
    Simulation.set_seed(seed);
    return true;
  }

  public void setNull() {
    // The agenda, generator chain and queue list are static, so without this a later run would
    // replay leftover events and report the earlier run's generators and queues.
    Simulation.agenda.removeAllElements();
    Simulation.pt_randint = new Randint_chain();
    SimProcess.queuesList.removeAllElements();
  }

  public void setOutputStream(OutputStream out) {
    this.out = out;
  }

  public double getSimPeriod() {
    return period;
  }

  // Negative exponential time of the given mean
  private static double expo(double mean, Randint r) {
    // Inverse transform: with mean 0.8 and a draw of 0.5 this gives 0.8 * ln 2, about 0.555.
    return -mean * Math.log(1 - r.fdraw());
  }

  public void runSim() {
    // The queue is built first so that it is in SimProcess.queuesList when the results are
    // collected.
    customers = new Queue("Customers");
    // Arrivals takes the seed that setValues set, and Service takes the one after it, so swapping
    // these two lines changes both streams.
    arrivals = new Randint("Arrivals");
    service = new Randint("Service");
    priorities = new RandPM(seed);
    server = new Server();
    served = 0;
    Arrivals arrive = new Arrivals();
    // Only the first arrival is scheduled here; the server stays off the agenda until an arrival
    // wakes it.
    arrive.schedule(expo(arrivalMean, arrivals));
    runner = new Thread() {
      public void run() {
        Simulation.run(period, out);
        SimResults sr = new SimResults();
        sr.add("Customers served", served);
        for (int i = 0; i < SimProcess.queuesList.size(); i++) {
          Queue q = (Queue) SimProcess.queuesList.elementAt(i);
          sr.add(q.name + " average length", q.length.getAvg());
          sr.add(q.name + " average wait", q.getWBar());
        }
        // Set last, after every statistic is added, so a joined caller never sees a half-filled
        // result.
        results = sr;
      }
    };
    runner.start();
  }

  public SimResults getResults() {
    // Null until runSim has been called once.
    if (runner == null)
      return null;
    try {
      runner.join();
    }
    catch (InterruptedException e) {
    }
    // An interrupted join falls through here, so the result may still be null.
    return results;
  }

  // Makes the customers and wakes the server when it is idle
  class Arrivals extends SimProcess {
    int n = 0;

    Arrivals() {
      super("Arrivals");
    }

    public void body() {
      n++;
      customers.insert(new Entity("Customer " + n, priorities.randInt(1, 3)));
      if (server.idle) {
        server.idle = false;
        // A delay of 0 runs the server at this same clock time, after any events already due then.
        server.schedule(0);
      }
      // Each arrival schedules the next one, so arrivals go on until Simulation.run passes the
      // period.
      schedule(expo(arrivalMean, arrivals));
    }
  }

  // Serves the head of the queue, and goes idle when the queue is empty
  class Server extends SimProcess {
    boolean idle = true;
    Entity current;

    Server() {
      super("Server");
    }

    public void body() {
      // The event that ends a service also starts the next one, so a departure is counted before
      // the next customer is taken.
      if (current != null) {
        // Incremented together with the departure trace, so the served count and the traced
        // departures match.
        served++;
        SimProcess.addTrace("      " + current.getName() + " departs\n");
        current = null;
      }
      if (customers.getLength() > 0) {
        current = customers.remove();
        schedule(expo(serviceMean, service));
      }
      else
        idle = true;
    }
  }
}
