package unnamed

import android.app.Application
import androidx.work.WorkerFactory

/**
 * What App.onCreate sets the app up with: the application and the worker factory that
 * AppComponent.inject hands it for WorkManager.
 */
class AppInitializer(val application: Application) {
    lateinit var workerFactory: WorkerFactory
}
