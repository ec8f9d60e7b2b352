/*
 * Builds a Handler on the main looper once, when the object is first used, preferring an
 * asynchronous Handler, and wraps it in di7. The route to an async Handler depends on the API
 * level, and it falls back to a plain Handler when the hidden constructor is missing. It also
 * keeps a shared Choreographer slot.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThreadHandlers {
    /**
     * Volatile, so a Choreographer stored by one thread is visible to the others.
     */
    @Volatile
    var choreographer: Choreographer? = null

    // Async handlers: public factory on API 28+, hidden constructor before that
    private fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= 28) {
            // On API 28+ createAsync is a static method, so it is called with a null receiver.
            val createAsyncMethod =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsyncMethod.invoke(null, looper) as Handler
        } else {
            try {
                val asyncConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Hidden constructor with the arguments Looper, Callback and boolean; null means
                // no callback and true asks for async messages.
                asyncConstructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Only a missing constructor falls back to a plain Handler; any other reflection
                // error propagates to the catch around platformDispatcher.
                Handler(looper)
            }

        }

    }

    // null when a handler for the main looper can't be created
    val platformDispatcher: CoroutineElementBase? =
        try {
            // Any throwable from building the Handler ends up in the catch below, so loading this
            // object does not fail.
            di7(
                createHandler(
                    Looper.getMainLooper(),
                    async = true
                ),
                null,
                false
            )
        } catch (e: Throwable) {
            null
        }
}
