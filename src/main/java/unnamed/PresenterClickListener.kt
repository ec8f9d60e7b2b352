/*
 * Forwards a view click to the button handler of the list fragment's view model.
 */
package unnamed

import android.view.View

class PresenterClickListener(
    private val presenter: MirPassListFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        presenter.viewModel.onButtonClick()
    }
}
