package unnamed

import com.redmadrobot.app.view.OtpEnterView

/**
 * The keyboard's action key: deletes the last entered digit.
 */
class BackspaceFunction(private val input: OtpEnterView) : () -> Unit {

    override fun invoke() {
        input.removeLastChar()
    }
}
