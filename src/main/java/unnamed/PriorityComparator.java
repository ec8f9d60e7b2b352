/*
 * Orders objects by the ranker's rank and breaks ties by class name, so two objects of the same
 * class and rank compare equal.
 */
package unnamed;

import java.util.Comparator;

public class PriorityComparator implements Comparator<Object> {
  public final Ranker ranker;

  public PriorityComparator(Ranker ranker) {
    this.ranker = ranker;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    // For example, ranks 2 and 5 give -3, which places lhs first.
    int diff = ranker.rank(lhs) - ranker.rank(rhs);
    if (diff != 0) {
      return diff;
    }
    return lhs.getClass().getName().compareTo(rhs.getClass().getName());
  }
}
