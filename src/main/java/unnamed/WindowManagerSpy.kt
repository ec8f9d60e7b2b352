/*
 * Uses reflection to reach the platform's WindowManagerGlobal class, its instance and its mViews
 * field, each resolved lazily on first access. The instance and the field both read the class
 * value, so each becomes null when the class cannot be loaded.
 */
package unnamed

import android.util.Log
import java.lang.reflect.Field

object WindowManagerSpy {
    /**
     * NONE mode takes no lock, so concurrent first reads from several threads may each run the
     * initializer.
     */
    private val windowManagerGlobalClass: Class<*>? by lazy(LazyThreadSafetyMode.NONE, WindowManagerGlobalClassInitializer)
    val windowManagerGlobalInstance: Any? by lazy(LazyThreadSafetyMode.NONE, WindowManagerGlobalInstanceInitializer)
    val mViewsField: Field? by lazy(LazyThreadSafetyMode.NONE, MViewsFieldInitializer)

    object WindowManagerGlobalClassInitializer : () -> Class<*>? {

        override fun invoke(): Class<*>? = try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (throwable: Throwable) {
            // A failed lookup is logged as a warning and cached as null instead of being rethrown.
            Log.w("WindowManagerSpy", throwable)
            null
        }
    }

    object WindowManagerGlobalInstanceInitializer : () -> Any? {

        /**
         * getInstance is called with a null receiver, as a static method, and a missing method
         * throws here instead of yielding null.
         */
        override fun invoke(): Any? = windowManagerGlobalClass?.getMethod("getInstance")?.invoke(null)
    }

    object MViewsFieldInitializer : () -> Field? {

        override fun invoke(): Field? = windowManagerGlobalClass?.getDeclaredField("mViews").apply {
            // Made accessible so that the declared field can be read from outside its class.
            this?.isAccessible = true
        }
    }
}
