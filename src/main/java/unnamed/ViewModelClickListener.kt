/*
 * Any click calls close on the router of the fragment's view model; the clicked view is ignored.
 */
package unnamed

import android.view.View

internal class ViewModelClickListener(
    private val fragment: BankPromoDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.router.close()
    }
}
