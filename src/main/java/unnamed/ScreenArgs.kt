package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * What a root screen is opened with (ScreenRouter2), written into its arguments by the screen's
 * writer under the keys the screen reads back.
 */
fun Fragment.putArgs(writeArgs: (Bundle) -> Unit) {
    arguments = (arguments ?: Bundle()).apply(writeArgs)
}

typealias PhoneInputScreenArgs = NavArgsBundleWriter

typealias PinCreateScreenArgs = BundlePinWriter

typealias PinInputScreenArgs = PinInputBundleWriter

typealias FingerprintScreenArgs = ScreenContextPutter

typealias GameOnboardingScreenArgs = ScreenContextPutter

typealias PdfViewScreenArgs = PdfViewArgsSetter

class OffersGroupScreenArgs(private val parentPromoId: String) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = bundle.putString("PARENT_PROMO_ID_KEY", parentPromoId)
}

class ChatScreenArgs(private val sharedFile: Uri?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = bundle.putParcelable("SHARED_FILE_KEY", sharedFile)
}
