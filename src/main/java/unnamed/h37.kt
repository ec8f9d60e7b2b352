package unnamed

/**
 * Abstract base that adds one method, c, taking a phone and a confirmation code.
 */
abstract class h37 : i37() {

  abstract fun c(phone: sm6, confirmationCode: sm6)
}
