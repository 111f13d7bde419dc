/*
 * Multiplicative congruential uniform generator: each draw multiplies the state by 3125, keeps the
 * remainder modulo 67108864 and returns it divided by that modulus, rounded to float, or one minus
 * that when antithetic. An instance with a positive seed advances its own state; every other
 * instance shares and advances the static defaultSeed.
 */
package selnetor;

public class RandMM extends RandomStream {

    // Class variables
    static int               instances = 0;

    // Generator state
    long            seed,
                    initialSeed;
    public static long      defaultSeed = 12345;
    boolean         anti = false;

    public RandMM(long s) {
        ++instances;
        this.seed = this.initialSeed = s;
    }

    public RandMM() {
        this(-1);
    }

    // Revert to anti-thetic numbers for variance reduction.
    @Override
    public void setAntithetic(boolean antithetic) {
        this.anti = antithetic;
    }

    double fmod(double t, double d) {
        return t - ((long) (t / d)) * d;
    }

    // Generate a U(0,1) random number
    @Override
    public double  randU01() {

        if (seed > 0) {
            seed = (long) fmod(seed * 3125.0, 67108864);
            if (!anti)
                return (float) (seed / 67108864.0);
            else
                return 1 - (float) (seed / 67108864.0);
        }
        // From defaultSeed 12345 the first draw stores 38578125 and returns about 0.5749, so
        // randInt(1, 6) gives 1 + (int) 3.449 = 4.
        defaultSeed = (long) fmod(defaultSeed * 3125.0, 67108864);
        if (!anti) {
            return (float) (defaultSeed / 67108864.0);
        }
        return 1 - (float) (defaultSeed / 67108864.0);
    }

    public long getSeed() {
        return seed;
    }

    @Override
    public void setSeed(long[] seeds) {
        this.seed = seeds[0];
    }

    @Override
    protected void finalize() {
        --instances;
    }
 @Override
    public int randInt(int inf, int sup){

  return inf + (int) (randU01()*(sup-inf+1));
  }

}
