package unnamed

/**
 * Why the card-addition screen is opened.
 */
enum class CardAdditionContext {
    REGISTRATION,
    REGISTRATION_IF_USER_EXISTS,
    CASHBACK,
    PRIZES
}
