/*
 * Function object that forwards each call to the view's onSupportClickListener.
 */
package unnamed

import com.redmadrobot.app.ui.bankcards.addition.CardAdditionErrorView

class ErrorViewSupportClick(val view: CardAdditionErrorView) : () -> Unit {
    override fun invoke() = view.onSupportClickListener.invoke()
}
