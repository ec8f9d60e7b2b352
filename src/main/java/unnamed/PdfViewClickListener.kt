/*
 * Click listener that sends each click, whatever the view, to the fragment's default back-press
 * handling.
 */
package unnamed

import android.view.View
import com.redmadrobot.app.ui.pdfview.PdfViewParameters

class PdfViewClickListener(
        private val presenter: PdfViewFragment,
        parameters: PdfViewParameters
) : View.OnClickListener {
    override fun onClick(view: View?) {
        presenter.handleBackPressDefault()
    }
}
