package selnetor;

import java.util.Comparator;

/**
 * Orders entities so that the one with the higher priority comes out of a PriorityQueue first.
 */
public class EntityCompare implements Comparator {
  public int compare(Object o1, Object o2) {
    return ((Entity) o2).getPriority() - ((Entity) o1).getPriority();
  }
}
