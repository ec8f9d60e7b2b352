package unnamed

import android.view.View

class ContinueClickListener(private val owner: FingerprintFragment) : View.OnClickListener {

  override fun onClick(view: View) {
    val viewModel = FingerprintFragment.getViewModel(owner)
    // State returns to Idle before moving on.
    viewModel.state.emit(FingerprintViewState.Idle)
    viewModel.proceed()
  }
}
