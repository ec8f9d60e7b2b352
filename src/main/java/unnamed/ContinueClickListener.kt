package unnamed

import android.view.View

class ContinueClickListener(private val owner: FingerprintFragment) : View.OnClickListener {

  override fun onClick(view: View) {
    val viewModel = owner.getViewModel()
    // State returns to Idle and the stored key is dropped before moving on.
    viewModel.stateLiveData.onNext(CipherState.Idle)
    viewModel.interactor.cipherStorage.resetKey()
    viewModel.proceed()
  }
}
