package unnamed

import android.view.View

/**
 * Opens the server switcher dialog in the fragment's child manager on click.
 */
class ShowDialogOnClick(private val owner: PhoneInputFragment) : (View) -> Unit {

  override fun invoke(it: View) {
    ServerSwitcherDialogFragment().show(owner.getChildFragmentManager())
  }
}
