/*
 * Holds a lazily created WindowViewsHolder and, on first access, replaces the window manager's
 * internal view list, using reflection, with the list that ViewListAdder returns for it.
 * getWindowViews checks that it runs on the main thread before it reads the holder's windowViews.
 */
package unnamed

import android.util.Log
import android.view.View

@JvmField
val windowViewsHolder: Lazy<WindowViewsHolder> = lazy(LazyThreadSafetyMode.NONE) {
    val holder = WindowViewsHolder(null)
    val swap = ViewListAdder(holder)
    // Swaps the window manager's internal view list through reflection.
    try {
        val windowManagerInstance = WindowManagerSpy.windowManagerGlobalInstance
        if (windowManagerInstance != null) {
            val mViewsField = WindowManagerSpy.mViewsField
            if (mViewsField != null) {
                @Suppress("UNCHECKED_CAST")
                val views = mViewsField.get(windowManagerInstance) as ArrayList<View>
                mViewsField.set(windowManagerInstance, swap.invoke(views))
            }
        }
    } catch (e: Throwable) {
        Log.w("WindowManagerSpy", e)
    }
    holder
}

fun getWindowViews(): List<WindowView> {
    MainThreadGuard.assertMainThread()
    return windowViewsHolder.value.windowViews
}
