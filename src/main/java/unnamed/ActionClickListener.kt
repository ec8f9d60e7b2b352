/*
 * On any click, runs the screen view model's actionCommand, whatever view was clicked.
 */
package unnamed

import android.view.View

class ActionClickListener(
    @JvmField
    val screen: OffersActionFragment,
) : View.OnClickListener {
    override fun onClick(
        v: View?,
    ) {
        screen.viewModel.actionCommand.execute()
    }
}
