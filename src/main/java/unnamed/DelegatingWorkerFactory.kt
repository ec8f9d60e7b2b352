/*
 * Builds WorkManager workers by looking up factory providers keyed by worker class and asking the
 * matched factory to create the worker. If nothing matches or the name cannot be loaded, it throws
 * IllegalArgumentException.
 */
package unnamed

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class DelegatingWorkerFactory(
    val workerFactories: MutableMap<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>,
) : ListenableWorkerFactory() {

    override fun createWorker(
        appContext: Context, workerClassName: String, workerParameters: WorkerParameters,
    ): ListenableWorker {
        val functionClass = try {
            Class.forName(workerClassName)
        } catch (e: ClassNotFoundException) {
            null
        }

        // Matches the first entry whose key is the named class or a subclass of it. A null class
        // from a failed load matches nothing.
        val foundEntry = workerFactories.entries.find { functionClass?.isAssignableFrom(it.key) == true }
        val foundFactory = foundEntry?.value
        return foundFactory?.get()?.create(appContext, workerParameters)
            ?: throw IllegalArgumentException("Unknown worker class $workerClassName")
    }
}
