/*
 * Wraps a view function and forwards each invocation's view to it unchanged.
 */
package unnamed

import android.view.View

class ViewClickFunction(private val function: (View) -> Unit) : (View) -> Unit {

	override fun invoke(view: View) {
		function(view)
	}
}
