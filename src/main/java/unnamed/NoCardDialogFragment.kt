/*
 * Dialog that tells the user they have no card. It uses the dialog theme, inflates its layout and
 * cannot be cancelled by back press or outside touch, so the OK button is the way to dismiss it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.redmadrobot.app.view.SimpleButtonView

class NoCardDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A style of 0 is DialogFragment.STYLE_NORMAL, so only the theme resource changes the
        // look.
        setStyle(0, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_has_no_card_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With isCancelable set to false, a back press or a touch outside the dialog does not
        // dismiss it.
        isCancelable = false
        val okButton: SimpleButtonView =
            requireView().findViewById(R.id.fragment_user_has_no_card_ok_button)

        okButton.throttleClick(action = DismissDialogAction(this))
    }

    interface NoCardDialogListener {
        fun onOkClicked()
    }
}
