/*
 * On any click of the attached view, exits the current screen through the view model's router.
 */
package unnamed

import android.view.View

class ViewClickHandler(private val screen: BaseCashbackFragmentImpl) : View.OnClickListener {
    override fun onClick(view: View) = screen.viewModel.router.exit()
}
