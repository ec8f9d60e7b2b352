package unnamed

import android.view.View

/**
 * One listener for the code screen's two taps: 0 is the back image, 1 the resend button.
 */
class OtpClickListener(private val type: Int, private val fragment: OtpFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.handleBackPressDefault()
            1 -> fragment.viewModel.onCodeResent()
        }
    }
}
