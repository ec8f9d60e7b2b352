/*
 * Opens a new SearchOffersDialog on the given fragment manager, tagged SearchOffersDialogFragment.
 */
package unnamed

import androidx.fragment.app.FragmentManager

object SearchOffersDialogOpener: Function1<FragmentManager, Unit> {
    override fun invoke(mainFragmentManager: FragmentManager) {
        val dialog = SearchOffersDialog()
        dialog.show(mainFragmentManager, "SearchOffersDialogFragment")
    }
}
