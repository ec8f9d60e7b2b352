package unnamed

/**
 * Removes a linked bank card through the card repository (DELETE profile/cards/{id}).
 */
class DeleteCardUseCase(val cardsRepository: CardRepository)
