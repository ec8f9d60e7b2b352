/*
 * Orders ListEntry items by their toString() text; any other type throws ClassCastException at the
 * cast.
 */
package unnamed

import java.util.Comparator

class ToStringComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as ListEntry).toString(), (o2 as ListEntry).toString())
    }
}
