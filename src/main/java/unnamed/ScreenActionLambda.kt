/*
 * Turns a parent Action into a function that takes a Closed state and a Triggered event and
 * returns the Action's update.
 */
package unnamed

internal class ScreenActionLambda(private val parentAction: EventProcessor.Transition.Action) : Function2<ViewState4.Closed, ScreenEvent.Action.Triggered, Any?> {

    override fun invoke(screenState: ViewState4.Closed, rootResult: ScreenEvent.Action.Triggered): Any? {
        // The event argument is unused; only the closed state and Initializing are passed.
        val result = EventProcessor.Transition.Action.update(parentAction, screenState, ViewState4.Initializing, null, 2)
        return result
    }
}
