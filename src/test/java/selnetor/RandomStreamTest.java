/*
 * Checks every RandomStream subclass the same way: its first draw from seed 12345, antithetic mode
 * giving 1 - u on the same seed, and randInt staying within and covering its bounds. The
 * generators come in pairs, and each entry of FIRST matches the generator at the same index.
 */
package selnetor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RandomStreamTest {

  private static final double M26 = 67108864.0, M31 = 2147483647.0;

  // From seed 12345, each generator's first value as its comment states it
  private static final double[] FIRST = {
      38578125 / M26, 38578125 / M26, 207482415 / M31, 207482415 / M31,
      595905495 / M31, 595905495 / M31, 859471245 / M31, 859471245 / M31};

  private static RandomStream[] generators(long seed) {
    return new RandomStream[] {
        new RandMM(seed), new RandMaclarenMarsaglia(seed), new RandPM(seed), new RandParkMiller1(seed),
        new RandPMb(seed), new RandParkMiller2(seed), new RandPMc(seed), new RandParkMiller3(seed)};
  }

  @Test
  void eachGeneratorGivesItsStatedFirstValue() {
    RandomStream[] g = generators(12345);
    // A tolerance of 1e-7 on each first value.
    for (int i = 0; i < g.length; i++)
      assertEquals(FIRST[i], g[i].randU01(), 1e-7, g[i].getClass().getSimpleName());
  }

  // RandMM and RandMaclarenMarsaglia subtract in float, hence the tolerance.
  @Test
  void antitheticGivesOneMinusU() {
    // Equal seeds give equal streams, so each antithetic draw can be checked against the plain
    // draw at the same position.
    RandomStream[] plain = generators(777), anti = generators(777);
    for (int i = 0; i < plain.length; i++) {
      anti[i].setAntithetic(true);
      for (int n = 0; n < 5; n++)
        assertEquals(1 - plain[i].randU01(), anti[i].randU01(), 1e-7, plain[i].getClass().getSimpleName());
    }
  }

  @Test
  void randIntStaysWithinItsBoundsAndReachesThem() {
    for (RandomStream g : generators(4242)) {
      boolean[] seen = new boolean[3];
      // 300 draws over three values; each value must turn up at least once, and any value outside
      // 1..3 fails at once with the generator's name.
      for (int n = 0; n < 300; n++) {
        int v = g.randInt(1, 3);
        assertTrue(v >= 1 && v <= 3, g.getClass().getSimpleName() + " gave " + v);
        seen[v - 1] = true;
      }
      assertTrue(seen[0] && seen[1] && seen[2], g.getClass().getSimpleName());
    }
  }
}
