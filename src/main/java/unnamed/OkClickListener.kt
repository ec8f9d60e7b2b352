/*
 * Adapts a no-argument action to a dialog button's click listener.
 */
package unnamed

import android.content.DialogInterface

class OkClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
    }
}
