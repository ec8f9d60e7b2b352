/*
 * A click clears the owner's phone edit form through its view model.
 */
package unnamed

import android.view.View

class ResetClickListener(private val owner: PhoneEditFragment) : View.OnClickListener {
    override fun onClick(p1: View) {
        owner.getViewModel().form.reset()
    }
}
