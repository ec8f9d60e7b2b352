package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes only non-null values, for as long as the owner lives. */
fun <T> LiveData<T>.observeNN(owner: LifecycleOwner, action: (T) -> Unit) {
    observe(owner, NonNullObserver(action))
}
