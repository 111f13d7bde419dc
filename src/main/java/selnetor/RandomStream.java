package selnetor;

/**
 * Base of the uniform generators: U(0,1) draws, integers from inf to sup, antithetic draws and
 * seeding.
 */
public abstract class RandomStream {

    // Generate a U(0,1) random number
    public abstract double randU01();

    // An integer from inf to sup, both included
    public abstract int randInt(int inf, int sup);

    // Antithetic draws give 1 - u in place of u
    public abstract void setAntithetic(boolean antithetic);

    public abstract void setSeed(long[] seeds);
}
