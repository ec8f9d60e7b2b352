/*
 * Stores the app context; helper lazily builds one ComponentProvider, so set context first.
 */
package unnamed

import android.content.Context

object AppContextHolder {
    lateinit var context: Context
    private val lazyHelper by lazy { ComponentProvider(context) }

    val helper get() = lazyHelper
}
