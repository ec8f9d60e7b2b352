package unnamed

import android.view.View

/**
 * Forwards every click to the fragment's view model as a back press.
 */
class ButtonClickListener2(private val owner: PinCreateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        this.owner.viewModel.onBackPressed()
    }
}
