package unnamed

import android.view.View

/**
 * Forwards every click to the fragment's view model as an action click.
 */
class ButtonClickListener2(private val owner: PinCreateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        PinCreateFragment.getViewModel(this.owner).onActionClick()
    }
}
