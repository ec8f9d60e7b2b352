/*
 * Wraps a ViewGroup as a Sequence of View, creating a new ViewGroupIterator for every iteration.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal class ViewGroupSequence(private val group: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> {
        return ViewGroupIterator(group)
    }
}
