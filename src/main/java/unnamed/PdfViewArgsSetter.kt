/*
 * Stores the given PDF view parameters as a parcelable in the bundle under a fixed extra key.
 */
package unnamed

import android.os.Bundle

import com.redmadrobot.app.ui.pdfview.PdfViewParameters

class PdfViewArgsSetter(
    private val pdfViewParameters: PdfViewParameters
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("EXTRA_PDF_VIEW_PARAMETERS_KEY", pdfViewParameters)
    }
}
