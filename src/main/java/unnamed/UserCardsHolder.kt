/*
 * Holds a user repository and a card repository together, with no behaviour.
 */
package unnamed

class UserCardsHolder(
    val userRepository: UserRepository,
    val cardsRepository: CardRepository
)
