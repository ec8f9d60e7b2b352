/*
 * Moves from Connecting to Connected with the same target, ignoring the EventResult. transitionTo
 * runs with adapterRef as its receiver.
 */
package unnamed

class ShowPrizeAction(private val adapterRef: Handler.Action) :
  Function2<ViewState4.Connecting, EventResult, StateTransition> {
  override fun invoke(state: ViewState4.Connecting, it: EventResult): StateTransition =
    with(adapterRef) { state.transitionTo(ViewState4.Connected(state.target)) }
}
