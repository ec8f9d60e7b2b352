/*
 * When invoked, calls triggerUpdate on the card addition fragment's view model.
 */
package unnamed

class TriggerUpdateAction(private val fragment: CardAdditionFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.triggerUpdate()
    }

}
