/*
 * A callback that shows a new help dialog through the fragment's child fragment manager.
 */
package unnamed

class ShowDialogAction3(private val fragment: MirPassDetailsDialogFragment) : () -> Unit {
    override fun invoke() {
        MirPassHelpDialogFragment().show(fragment.childFragmentManager)
    }
}
