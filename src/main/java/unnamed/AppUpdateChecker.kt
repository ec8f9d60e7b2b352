package unnamed

import android.content.Context

class AppUpdateChecker(context: Context) : Toggleable {

    private val appUpdateManager: df2

    init {
        // the shared app update component is created once and reused
        val component: rf2 = synchronized(lc2::class.java) {
            if (lc2.a_5 == null) {
                // Uses the given context when applicationContext is null.
                val module = hf2(context.applicationContext ?: context)
                lc2.W0(module, hf2::class.java)
                lc2.a_5 = rf2(module)
            }
            lc2.a_5
        }
        appUpdateManager = component.f.a()
    }

    override fun checkUpdateAvailable(): s36<Boolean> =
        s36.e(object : v36<cf2> {
            override fun a(emitter: t36<cf2>) {
                val task: wl2<cf2> = appUpdateManager.a()
                // The listeners pass the task's result or exception on to the emitter.
                task.c(ml2.a, UpdateInfoSuccessListener(emitter))
                task.b(ml2.a, UpdateFailureListener(emitter))
            }
        }).n { updateInfo -> (updateInfo as qf2).c == 2 } // 2: an update is available
}
