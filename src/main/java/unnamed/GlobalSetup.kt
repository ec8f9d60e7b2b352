package unnamed

import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Process-wide setup done once at start: the main-thread scheduler posts asynchronously, without
 * waiting for the next vsync.
 */
object GlobalSetup {
    fun init() {
        val scheduler = AndroidSchedulers.from(Looper.getMainLooper(), true)
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { scheduler }
    }
}
