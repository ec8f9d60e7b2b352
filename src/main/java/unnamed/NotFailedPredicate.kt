package unnamed

class NotFailedPredicate<T>(private val presenter: PinInputViewModel) : MessagePredicate {

  override fun test(it: Any?): Boolean {
    // The argument is ignored, and a null state also makes this return true.
    return presenter.stateLiveData.value !is AuthEvents.FingerprintAuth
  }
}
