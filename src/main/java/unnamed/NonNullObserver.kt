/*
 * Lifecycle Observer that forwards only non-null values to the given action.
 */
package unnamed

import androidx.lifecycle.Observer

internal class NonNullObserver<T> (
        private val action: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        value?.let(action)
    }
}
