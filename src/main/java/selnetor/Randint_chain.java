/*
 * Singly linked list of Randint generators: addnode pushes onto the front and moves the cursor
 * there, and get_seq returns the generator under the cursor and advances it, giving null past the
 * end. Generators therefore come back newest first, and adding one restarts the walk.
 */
package selnetor;

public class Randint_chain {
 
/*-----------------------------------------------------------------*/
    private class RandintNode {
        Randint p_res;
        RandintNode next;
    }
/*-----------------------------------------------------------------*/

    private RandintNode first = null;
    public RandintNode current = null;
  
    public void addnode(Randint p_res) {    
         RandintNode new_node = new RandintNode();   
         new_node.p_res = p_res;   
         new_node.next = first;   
         first = new_node;
         current = first;  
     }  

    
    public Randint get_seq() {
   Randint result=null;
         if (current != null) {       
           result = current.p_res;
           current = current.next;     
         }
         return result;  }

}
