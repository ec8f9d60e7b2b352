/*
 * Forwards each view click to the function passed to the constructor.
 */
package unnamed

import android.view.View

class ClickListenerAdapter2(private val clickHandler: (View) -> Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        this.clickHandler(view)
    }
}
