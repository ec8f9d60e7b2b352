/*
 * Open base class that only holds a view for subclasses to bind.
 */
package unnamed

import android.view.View

open class ViewBinder2(val view: View)
