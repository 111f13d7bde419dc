/*
 * Checks Queue through its public behaviour: removal by priority, dropping when a bounded queue is
 * full, and the waiting-time and length statistics taken from SimProcess.time.
 */
package selnetor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class QueueTest {

  @Test
  void removeGivesTheHighestPriorityFirst() {
    Queue q = new Queue("Priorities");
    q.insert(new Entity("low", 1));
    q.insert(new Entity("high", 3));
    q.insert(new Entity("middle", 2));
    assertEquals("high", q.remove().getName());
    assertEquals("middle", q.remove().getName());
    assertEquals("low", q.remove().getName());
  }

  @Test
  void onlyABoundedQueueDropsWhatComesWhenFull() {
    Queue q = new Queue("Bounded", 1);
    Entity kept = new Entity("kept", 1);
    q.insert(kept);
    // The higher priority does not help: a full bounded queue drops the newcomer.
    q.insert(new Entity("dropped", 2));
    assertEquals(1, q.getLength());
    assertSame(kept, q.remove());
    assertTrue(q.isBound());
    assertFalse(new Queue("Open").isBound());
  }

  @Test
  void waitingTimeAndAverageLengthFollowTheClock() {
    // Set before the queue is built, so its length statistic starts at time 0.
    SimProcess.time = 0;
    Queue q = new Queue("Stats");
    Entity first = new Entity("first", 2);
    q.insert(first);
    SimProcess.time = 2;
    q.insert(new Entity("second", 1));
    SimProcess.time = 6;
    assertSame(first, q.remove());
    SimProcess.time = 10;
    q.remove();
    // Waits 6 and 8; length 1 for 2, 2 for 4 and 1 for 4 time units.
    assertEquals(7.0, q.getWBar(), 1e-9);
    // The area is 1*2 + 2*4 + 1*4 = 14 over 10 time units.
    assertEquals(14.0 / 10, q.length.getAvg(), 1e-9);
  }

  @Test
  void queuesBuiltWithoutANameAreNamedApart() {
    assertNotEquals(new Queue().name, new Queue().name);
  }
}
