package unnamed

import android.content.Context

/**
 * Entry point to the app graph. context is set in App.onCreate before the first get().
 */
object Injector {
    lateinit var context: Context

    val componentHolder = ComponentHolder { AppComponent(context) }
}
