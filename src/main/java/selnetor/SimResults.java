package selnetor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One run's results: a title and named values, in the order added.
 */
public class SimResults {
  private String title;
  private LinkedHashMap values = new LinkedHashMap();

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void add(String name, double value) {
    values.put(name, new Double(value));
  }

  // Name to Double, in the order added
  public Map getValues() {
    return values;
  }

  // One "name: value" a line
  public String toString() {
    StringBuffer sb = new StringBuffer();
    for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      sb.append(e.getKey() + ": " + e.getValue() + "\n");
    }
    return sb.toString();
  }
}
