/*
 * A Function0 that runs the presenter's current action, doing nothing when action() returns null.
 */
package unnamed

import com.redmadrobot.app.view.OfferLabelView

class OfferLabelAction(
    view: OfferLabelView, private val labelPresenter: LabelPresenter
) : Function0<Unit> {

    override operator fun invoke() {
        this.labelPresenter.action()?.invoke()
    }
}
