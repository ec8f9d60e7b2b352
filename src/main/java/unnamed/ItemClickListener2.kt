/*
 * On click, calls the target's listener with its item and ignores the clicked view.
 */
package unnamed

import android.view.View

 class ItemClickListener2(val target: ClickTarget) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(target) {
            listener(item)
        }
    }
}
