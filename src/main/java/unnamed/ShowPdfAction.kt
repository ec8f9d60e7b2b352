/*
 * When invoked, asks the PDF fragment's view model to download the document at the URL held in the
 * view parameters.
 */
package unnamed

import com.redmadrobot.app.ui.pdfview.PdfViewParameters

class ShowPdfAction(
    private val pdfPresenter: PdfViewFragment,
    private val viewParameters: PdfViewParameters
) : () -> Unit {

    override fun invoke() {
        pdfPresenter.viewModel.downloadPdf(viewParameters.url)
    }
}
