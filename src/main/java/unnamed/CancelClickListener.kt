/*
 * On click, emits EmailState.Empty through the fragment view model's mutable events.
 */
package unnamed

import android.view.View

class CancelClickListener(private val fragment: SupportFragment2) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.mutableEvents.emit(EmailState.Empty)
    }
}
