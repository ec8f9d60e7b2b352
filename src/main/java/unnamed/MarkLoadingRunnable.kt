/*
 * Resets PIN creation by storing and publishing a reset state, then clearing the stored PIN.
 */
package unnamed

class MarkLoadingRunnable(private val owner: PinCreateViewModel) : CompletableAction {

  override fun run() {
    val resetState = PinInputState.ResetState(true)
    owner.currentState = resetState
    owner.stateLiveData.onNext(resetState)
    owner.pinInteractor.pinStorage.clear()
  }
}
