/*
 * Forwards each string it is invoked with to the presenter's onCardClick.
 */
package unnamed

class CardClickHandler(private val presenter: CardAdditionPresenter) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        presenter.onCardClick(p1)
    }
}
