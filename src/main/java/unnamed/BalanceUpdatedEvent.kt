package unnamed

/** The game points balance after a prize was bought. */
class BalanceUpdatedEvent(val balance: Int) : UiEvent()
