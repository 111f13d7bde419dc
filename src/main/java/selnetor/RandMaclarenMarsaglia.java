/*
 * Congruential uniform generator that multiplies the state by five to the fifth power modulo
 * 67108864 and scales the remainder into a float-rounded double, flipped to one minus the value
 * when antithetic. A positive constructor seed gives the instance its own sequence; a non-positive
 * one, including the -1 of the no-argument constructor, makes it step the class-wide defaultSeed.
 */
package selnetor;

public class RandMaclarenMarsaglia extends RandomStream   {

    // Class variables
    static int               instances = 0;

    // Generator state
    long            seed,
                    initialSeed;
    public static long      defaultSeed = 12345;
    boolean         anti = false;

    public RandMaclarenMarsaglia(long s) {
        ++instances;
        this.seed = this.initialSeed = s;
    }

    public RandMaclarenMarsaglia() {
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
            seed = (long) fmod(seed * 5*5*5*5*5.0, 67108864);
            if (!anti)
                return (float) (seed / 67108864.0);
            else
                return 1 - (float) (seed / 67108864.0);
        }
        // The product evaluates to seed times 3125; from 12345 the first shared value is 38578125,
        // about 0.5749, or 0.4251 when antithetic.
        defaultSeed = (long) fmod(defaultSeed * 5*5*5*5*5.0, 67108864);
        if (!anti) {
            return(float) (defaultSeed / 67108864.0);
    }
        return 1 - (float) (defaultSeed / 67108864.0);
   }

    public long getSeed() {
        return seed;
    }

    @Override
    public void setSeed(long [] seeds) {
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
