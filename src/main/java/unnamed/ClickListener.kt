/*
 * Handles a click by sending ClearSearchEvent to the owner fragment's view-model events.
 */
package unnamed

import android.view.View

class ClickListener(private val owner: OffersFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.viewModel.events.sendEvent(ClearSearchEvent)
    }
}
