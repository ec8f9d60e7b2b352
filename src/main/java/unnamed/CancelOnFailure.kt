/*
 * Cancels the held call when invoked, ignoring the throwable, even null.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CancelOnFailure(val call: Call) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
