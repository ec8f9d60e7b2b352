/*
 * Calls the screen's D1 on every click, whatever view was clicked.
 */
package unnamed

import android.view.View

class ScreenClickListener(
    @JvmField
    val screen: OffersScreen
) : View.OnClickListener {
    override fun onClick(
        view: View?
    ) {
       screen.D1()
    }
}
