/*
 * Base fragment that calls onCleanup on each resume, answers OfferRoute events with a dialog, and
 * hands every other event to the parent class.
 */
package unnamed

internal abstract class ParticipantEventHandlerFragment : BaseFragment2() {

    override fun onResume() {
        super.onResume()
        onCleanup()
    }

    /** Обработка событий */
    override fun handleEvent(event: SingleEvent) {
        when (event) {
            is OfferRouteState.OfferRoute -> {
                val dialog = AlertOfferGroupActivateSuccessFragment()
                // Dialog arguments come from the event, with forChosenOffer fixed to false.
                dialog.withArguments(
                    DialogArgsBuilder(
                        event.offerId,
                        event.companyName,
                        event.title,
                        event.parentId,
                        forChosenOffer = false
                    )
                )
                dialog.show(parentFragmentManager, "BaseParticipantCardFragment")
            }
            else -> {
                super.handleEvent(event)
            }
        }
    }

    /**
     * Empty by default, so onResume does nothing extra unless a subclass overrides this.
     */
    override fun onCleanup() {}
}
