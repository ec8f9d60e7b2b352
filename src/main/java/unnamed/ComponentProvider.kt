/*
 * Builds AppComponent from the context and lazily creates two helpers, each given this holder on
 * first access.
 */
package unnamed

import android.content.Context

class ComponentProvider(val context: Context) : RefCountedHolder<AppComponent>() {

    override fun create() = AppComponent.Builder()
        .context(context)
        .build()

    val first by lazy {
        ChildComponentFactory(this)
    }

    val second by lazy {
        ViewComponentModule(this)
    }
}
