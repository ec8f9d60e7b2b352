/*
 * Callback for a success flag with an optional message, plus a nested continuation-style interface
 * resuming with an untyped result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ResultCallback {

    fun onResult(success: Boolean, message: String?)

    interface Continuation<T> {
        fun resumeWith(result: Any?)

        fun getContext(): CoroutineContext
    }
}
