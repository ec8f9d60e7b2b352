/*
 * Wraps a completion handler so that it runs at most once, however many calls or threads reach it;
 * invoke and invokeOnce both go through a compare-and-set that flips _invoked from 0 to 1.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class OnceCompletionHandler(
    private val handler: SingleArgFunction<Throwable?, Unit>
) : CompletionHandlerBase() {

    @Volatile
    private var _invoked = 0 // 0 - not invoked, 1 - invoked

    override fun invokeOnce(cause: Throwable?) {
        // compare-and-set lets the handler run at most once
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    override fun invoke(cause: Throwable?) = invokeOnce(cause)

    companion object {
        // Finds the field by name, so _invoked must stay a volatile Int with that exact name or
        // creating the updater throws.
        val invokedUpdater: AtomicIntegerFieldUpdater<OnceCompletionHandler> =
            AtomicIntegerFieldUpdater.newUpdater(
                OnceCompletionHandler::class.java,
                "_invoked"
            )
    }
}
