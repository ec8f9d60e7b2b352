package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Sets the event as the value, under the name onNext.
 */
fun <T> MutableLiveData<T>.onNext(event: T) {
    value = event
}
