/*
 * Orders items by label after casting each to NamedItem; compareValues sorts null labels first.
 */
package unnamed

import java.util.Comparator

class NameComparator<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        val s1 = (obj1 as NamedItem).label
        val s2 = (obj2 as NamedItem).label
        return compareValues(s1, s2)
    }
}
