/*
 * Runs submitted tasks later on the Android main thread by posting them to a Handler on the main
 * looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

internal class MainThreadExecutor : Executor {

    val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(r: Runnable) {
        mainHandler.post(r)
    }
}
