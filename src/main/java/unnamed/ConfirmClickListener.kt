/*
 * On click, emits CashbackEvent.Idle through the rewards fragment view model's mutable events.
 */
package unnamed

import android.view.View

class ConfirmClickListener(private val fragment: RewardsFragment2) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.mutableEvents.emit(CashbackEvent.Idle)
    }
}
