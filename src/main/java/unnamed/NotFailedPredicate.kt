/*
 * Ignores the tested item and checks the current LiveData value. A null value also passes, because
 * null is not FingerprintAuth.
 */
package unnamed

import io.reactivex.functions.Predicate

class NotFailedPredicate(private val presenter: PinInputViewModel) : Predicate<PinInputState2> {

  override fun test(it: PinInputState2): Boolean {
    return presenter.stateLiveData.value !is PinInputState2.FingerprintAuth
  }
}
