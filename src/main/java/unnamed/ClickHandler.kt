/*
 * A click listener that ignores which view was clicked and calls onSend on the chat fragment's
 * view model.
 */
package unnamed

import android.view.View

class ClickHandler : View.OnClickListener {

    private val presenter: ChatFragment

    constructor(presenter: ChatFragment) {
        this.presenter = presenter
    }

    override fun onClick(v: View?) = presenter.viewModel.onSend()
}
