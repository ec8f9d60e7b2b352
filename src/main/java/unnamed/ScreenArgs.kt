package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.redmadrobot.app.ui.pdfview.PdfViewParameters

/**
 * What a root screen is opened with (ScreenRouter2), written into its arguments under the keys
 * the screen reads back. A null value writes nothing, and the screen keeps its default.
 */
interface ScreenArgs {
    fun writeTo(bundle: Bundle)
}

fun Fragment.putArgs(args: ScreenArgs) {
    arguments = (arguments ?: Bundle()).apply(args::writeTo)
}

class PhoneInputScreenArgs(private val navArgs: PhoneInputFragment.NavArgs?) : ScreenArgs {
    override fun writeTo(bundle: Bundle) {
        navArgs?.let { bundle.putSerializable("NAV_ARGS_KEY", it) }
    }
}

class PinCreateScreenArgs(private val pinCreateArguments: PinCreateArguments?) : ScreenArgs {
    override fun writeTo(bundle: Bundle) {
        pinCreateArguments ?: return
        bundle.putSerializable("OPEN_SCREEN_CONTEXT", pinCreateArguments.openContext)
        bundle.putBoolean("PinCreateFragmentSHOW_CHECK_PIN_KEY", pinCreateArguments.needChekPin)
    }
}

/** A profile loading error is shown once on the PIN screen; the fingerprint flag opens its prompt. */
class PinInputScreenArgs(private val state: PinInputState2?) : ScreenArgs {
    override fun writeTo(bundle: Bundle) {
        when (state) {
            is PinInputState2.LoadingProfileError -> {
                bundle.putBoolean("PinInputFragmentSHOW_ERROR_KEY", true)
                bundle.putString("PinInputFragmentERROR_MESSAGE_KEY", state.errorMessage)
            }
            is PinInputState2.ShowFingerPrintScreen -> bundle.putBoolean("SHOW_FINGER_PRINT_SCREEN", state.show)
            else -> Unit
        }
    }
}

class FingerprintScreenArgs(private val pinMode: PinMode?) : ScreenArgs {
    override fun writeTo(bundle: Bundle) {
        if (pinMode == PinMode.EDIT_PIN) bundle.putSerializable("SCREEN_OPEN_CONTEXT_KEY", ScreenOpenContext.EDIT_PIN)
    }
}

class OffersGroupScreenArgs(private val parentPromoId: String) : ScreenArgs {
    override fun writeTo(bundle: Bundle) = bundle.putString("PARENT_PROMO_ID_KEY", parentPromoId)
}

class PdfViewScreenArgs(private val parameters: PdfViewParameters) : ScreenArgs {
    override fun writeTo(bundle: Bundle) = bundle.putParcelable("EXTRA_PDF_VIEW_PARAMETERS_KEY", parameters)
}

class GameOnboardingScreenArgs(private val screenOpenContext: ScreenOpenContext?) : ScreenArgs {
    override fun writeTo(bundle: Bundle) {
        screenOpenContext?.let { bundle.putSerializable("SCREEN_OPEN_CONTEXT_KEY", it) }
    }
}

class ChatScreenArgs(private val sharedFile: Uri?) : ScreenArgs {
    override fun writeTo(bundle: Bundle) = bundle.putParcelable("SHARED_FILE_KEY", sharedFile)
}
