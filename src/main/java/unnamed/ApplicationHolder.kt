/*
 * Holds an Application instance and a settings value that starts as null.
 */
package unnamed

import android.app.Application

class ApplicationHolder(private val context: Application) {

  var settings: xr? = null

  fun getApplication(): Application = context
}
