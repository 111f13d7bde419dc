/*
 * Wraps java.util.Random as a named random source that counts its draws and can report them to the
 * simulation's statistics file. Constructors without a seed take Simulation's current seed and
 * advance it by 6, so generators created one after another start from different seeds. Every
 * constructor except Randint(long) registers the generator in Simulation.pt_randint.
 */
package selnetor;

import java.io.PrintWriter;
import java.util.Random;

public class Randint  { 
    String title;
    Random intrand;
    private int count;
    private long rseed;
    
    public Randint(long seed) {
        intrand=new Random(seed);
        count=0;
        rseed=seed;
    }
    
    public Randint(String name, long seed) {
        intrand=new Random(seed);
        title= name;
        Simulation.pt_randint.addnode(this);
        count=0;
         rseed=seed;
    }
    
    public Randint() {
        rseed=Simulation.get_seed();
        intrand=new Random(rseed);
        Simulation.set_seed(rseed+6);
        count=0;
        Simulation.pt_randint.addnode(this);        
    }
    
    public Randint(String name){
        title= name;
        rseed=Simulation.get_seed();
        intrand=new Random(rseed);
        Simulation.set_seed(rseed+6);
        Simulation.pt_randint.addnode(this);
        count=0;
     }
    
    public void seed(long rseed){
        // Reseeding restarts the sequence but keeps the draw count.
        intrand.setSeed(rseed);
        this.rseed=rseed;
    }
    
    public long draw()  {
   count++;
   return intrand.nextLong();
 }

   public float fdraw()  {
   count++;
   return intrand.nextFloat();
 }
 
    public void report()  {
        // Writes only when reporting is on; the distribution line is fixed text, and an unnamed
        // generator prints its title as "null".
        if (Simulation.get_reportf()) {
            PrintWriter out = Simulation.get_statfile();
            out.println("-----------------------------------------------------------------");
            out.println("Random generator: "+title);
            out.println("Distribution: Negative exponential");
            out.println("Number of obs: "+count);
            out.println("Seed: "+rseed);
        }
    }
}
