/*
 * When invoked, shows a new ChildDialogFragment in the profile fragment's child fragment manager.
 */
package unnamed

class ShowChildDialogAction(private val fragment: ProfileFragment) : () -> Unit {

    override fun invoke() {
        ChildDialogFragment().showIn(fragment.childFragmentManager)
    }
}
