/*
 * Forwards every click to the holder's onAction, passing the holder's current item.
 */
package unnamed

import android.view.View

class ActionClickListener2(private val holder: ClickHandler2) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onAction(
            holder.item
        )
    }
}
