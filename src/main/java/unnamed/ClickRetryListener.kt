/*
 * Click listener that triggers the retry action of the presenter's action handler on every click.
 */
package unnamed

import android.view.View

public class ClickRetryListener(private val presenter: CardAdditionPresenter) : View.OnClickListener {
    override fun onClick(view: View) {
        CardAdditionPresenter.resolve(presenter).actionHandler.onRetry()
    }
}
