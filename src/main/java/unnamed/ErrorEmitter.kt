/*
 * When run, wraps the stored exception with Utils.wrapError and delivers it to the target's
 * subscriber.
 */
package unnamed

class ErrorEmitter<T>(val target: ValueListener2<T>, val error: Exception) : Runnable {
    override fun run() {
        Utils.toSubscriber(target).onValue(Utils.wrapError(error))
    }
}
