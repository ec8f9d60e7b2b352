/*
 * Shows the birth-date bottom sheet over the feed fragment through its child fragment manager,
 * after storing the navigation arguments in the dialog.
 */
package unnamed

import androidx.fragment.app.FragmentManager

class NavArgsFragmentShower(val ownerFragment: FeedFragment) : Function1<BirthDateBottomDialogFragment.NavArgs, Unit> {
    override fun invoke(navArgs: BirthDateBottomDialogFragment.NavArgs) {
        val dialog: BaseBottomSheetFragment = BirthDateBottomDialogFragment()
        dialog.withArguments(BirthDateBundleSetter(navArgs))
        val manager: FragmentManager = ownerFragment.childFragmentManager
        dialog.show2(manager)
    }
}
