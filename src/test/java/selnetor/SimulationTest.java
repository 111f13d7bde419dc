/*
 * Checks the static Simulation machinery: seeding and registering Randints, the agenda's time
 * order with ties, and the generator reports that end a run. Each test first clears the agenda,
 * replaces the chain and resets the clock, because all of these are static.
 */
package selnetor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SimulationTest {

  @BeforeEach
  void freshRun() {
    Simulation.agenda.removeAllElements();
    Simulation.pt_randint = new Randint_chain();
    StaticSync.reset_clock();
  }

  @Test
  void randintsWithoutASeedTakeSimulationsAndTheChainGivesTheNewestFirst() {
    // Each seedless Randint takes the current seed and moves it on by 6, so 100 goes to 106 and
    // then to 112. Randint(5) gives its own seed and leaves the shared seed alone.
    Simulation.set_seed(100);
    Randint named = new Randint("Named");
    Randint unnamed = new Randint();
    new Randint(5);
    assertEquals(112, Simulation.get_seed());
    assertEquals(new Random(100).nextLong(), named.draw());
    assertEquals(new Random(106).nextLong(), unnamed.draw());
    // Randint(5) has neither a name nor a seed taken from Simulation, so it is not on the chain;
    // get_seq gives the newest first and then null.
    assertSame(unnamed, Simulation.pt_randint.get_seq());
    assertSame(named, Simulation.pt_randint.get_seq());
    assertNull(Simulation.pt_randint.get_seq());
  }

  @Test
  void runTracesEventsInTimeOrderAndEndsAtThePeriod() {
    SimProcess ticker = new SimProcess("Ticker") {
      public void body() {
        schedule(3);
      }
    };
    SimProcess once = new SimProcess("Once") {
      public void body() {
        addTrace("once\n");
      }
    };
    ticker.schedule(2);
    // Ticker runs at 2, 5 and 8, and its next event at 11 lies past the period, so the run stops
    // there.
    once.schedule(5);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Simulation.run(10, out);
    // At 5, Once was put on the agenda before Ticker.
    assertEquals("Time 2.0: Ticker\nTime 5.0: Once\nonce\nTime 5.0: Ticker\nTime 8.0: Ticker\n", out.toString());
    assertEquals(10.0, StaticSync.get_clock());
  }

  @Test
  void runReportsEveryRegisteredGenerator() {
    Simulation.set_seed(100);
    Randint arrivals = new Randint("Arrivals");
    arrivals.fdraw();
    arrivals.fdraw();
    new Randint();
    new Randint("Service", 7).draw();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Simulation.run(1, out);
    String line = "-----------------------------------------------------------------\n";
    // Newest first: Service with its own seed 7, then the unnamed one with seed 106, then Arrivals
    // with seed 100 and its two draws.
    assertEquals(line + "Random generator: Service\nDistribution: Negative exponential\nNumber of obs: 1\nSeed: 7\n"
        + line + "Random generator: null\nDistribution: Negative exponential\nNumber of obs: 0\nSeed: 106\n"
        + line + "Random generator: Arrivals\nDistribution: Negative exponential\nNumber of obs: 2\nSeed: 100\n",
        out.toString());
  }
}
