package selnetor;

/**
 * Uniform generator that multiplies the state by 69621 modulo 2147483647 and returns it over the
 * modulus, or one minus that in antithetic mode. Positive seeds give private state, and the rest
 * share one static defaultSeed. randInt maps a draw u to inf + (int) (u * (sup - inf + 1)).
 */
public class RandParkMiller3 extends RandomStream   {

    // Class variables
    static int               instances = 0;

    // Generator state
    long            seed,
                    initialSeed;
    public static long      defaultSeed = 12345;
    boolean         anti = false;

    public RandParkMiller3(long s) {
       
        this.seed = this.initialSeed = s;
    }

    public RandParkMiller3() {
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
            seed = (long) fmod(seed * 69621.0, 0x07fffffff);
            if (!anti)
                return (seed / (double)0x07fffffff);    
            else
                return 1.0 - (seed / (double)0x07fffffff);
        }
        // From 12345 the shared state becomes 859471245, about 0.4002, or 0.5998 when antithetic.
        defaultSeed = (long) fmod(defaultSeed * 69621.0, 0x07fffffff);
        if (!anti) {
            return(defaultSeed / (double)0x07fffffff);
    }
        return 1.0 - (defaultSeed / (double)0x07fffffff);

    }
 @Override
    public int randInt(int inf, int sup){

  return inf + (int) (randU01()*(sup-inf+1));
 }

    public long getSeed() {
        return seed;
    }

    @Override
    public void setSeed(long[] seeds) {
        this.seed = seeds[0];
    }

}
