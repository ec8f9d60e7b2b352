/*
 * Click handler that opens the PDF_VIEW screen through the host fragment's router, passing the URL
 * and a number chosen by the URL type.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.View
import com.redmadrobot.app.ui.pdfview.PdfViewParameters
import com.redmadrobot.domain.model.auth.Url

class PdfOpenListener(
	private val url: Url,
	text: SpannableStringBuilder,
	private val host: PhoneInputFragment,
	typeTreated: List<*>,
	usdTreated: Boolean
) : Function1<View, Unit> {
	override fun invoke(v: View) {
		host.viewModel.router.navigateTo(
			"PDF_VIEW",
			PdfViewParameters(
				when (url.type.ordinal) {
					// Ordinals 0 to 2 each map to their own value; any other ordinal throws
					// NoWhenBranchMatchedException.
					0 -> 2131886969
					1 -> 2131886968
					2 -> 2131886970
					else -> throw NoWhenBranchMatchedException()
				},
				url.url,
				null
			)
		)
	}
}
