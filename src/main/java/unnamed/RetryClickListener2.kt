/*
 * Forwards each click to the fragment's onRetryClicked, ignoring which view was clicked.
 */
package unnamed

import android.view.View

internal class RetryClickListener2(
    private val presenter: CashbackDetailsFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        presenter.onRetryClicked()
    }
}
