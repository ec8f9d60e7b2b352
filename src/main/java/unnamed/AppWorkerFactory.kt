package unnamed

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * WorkManager's worker factory: each worker class is built by the factory registered for it. For
 * any other class it returns null, and WorkManager builds the worker itself.
 */
class AppWorkerFactory(
    private val factories: Map<Class<out ListenableWorker>, ChildWorkerFactory>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = factories.entries
        .firstOrNull { it.key.name == workerClassName }
        ?.value?.create(appContext, workerParameters)

    interface ChildWorkerFactory {
        fun create(context: Context, params: WorkerParameters): ListenableWorker
    }
}
