/*
 * Ignores both the closed state and the event and hands the presenter's outer scope owner to the
 * shared TransitionHandler.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PresenterActionLambda(val presenter: ScreenPresenter) : Lambda<Unit>(2), Function2<ViewState4.Closed, ScreenEvent, Unit> {
    override fun invoke(closed: ViewState4.Closed, event: ScreenEvent) {
        TransitionHandler.instance.handle(presenter.outerScope.owner)
    }
}
