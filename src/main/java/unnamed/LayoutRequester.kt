/*
 * Runnable that requests a fresh layout pass on the collapsing toolbar when run.
 */
package unnamed

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class LayoutRequester(private val layout: CollapsingToolbarLayout) : Runnable {
    override fun run() {
        layout.requestLayout()
    }
}
