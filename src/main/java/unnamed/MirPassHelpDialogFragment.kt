/*
 * Shows a help bottom sheet with a confirm button that dismisses it. The description text is taken
 * from the layout, rendered as HTML and made tappable. Every URLSpan in it gets an
 * UnderlineRemovingURLSpan laid over the same range. The dialog's show listener expands the sheet
 * fully, because the sheet view only exists once the dialog is shown.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.app.extension.UnderlineRemovingURLSpan

class MirPassHelpDialogFragment : BaseBottomSheetFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mir_pass_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.fragment_mir_pass_help_confirm_button).apply {
            // Dismissal goes through throttleClick rather than a plain click listener.
            throttleClick(action = { dismiss() })
        }

        requireView().findViewById<TextView>(R.id.fragment_mir_pass_help_description).run {
            text =
                requireView().findViewById<TextView>(R.id.fragment_mir_pass_help_description).text.toString().replaceNewlinesWithBr().formatAsHtml()
            // LinkMovementMethod is what makes the URLSpans respond to taps.
            movementMethod = LinkMovementMethod.getInstance()

            // The styled text is copied into a SpannableString so spans can be added. The original
            // URLSpans stay in place, and each new span covers the exact start and end of its
            // URLSpan.
            val newText = SpannableString(text)
            (newText.getSpans(0, newText.length, URLSpan::class.java)).forEach { urlSpan ->
                val strikethroughSpan =
                    UnderlineRemovingURLSpan(urlSpan, urlSpan.url)
                newText.setSpan(
                    strikethroughSpan,
                    newText.getSpanStart(urlSpan),
                    newText.getSpanEnd(urlSpan),
                    0
                )
            }
            // Reassigning text makes the TextView show the added spans.
            text = newText
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).let { bottomSheetDialog ->
            bottomSheetDialog as BottomSheetDialog
            bottomSheetDialog.setOnShowListener {
                // design_bottom_sheet is the Material library's sheet container id. findViewById
                // returns null if it is absent.
                setupView(bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet))
            }
            bottomSheetDialog
        }
    }

    override fun getFragmentTag(): String = "MirPassHelpDialogFragment"

    /**
     * The sheet opens fully expanded, so the whole help text shows at once.
     */
    private fun setupView(bottomSheet: View?) {
        // A null view leaves the sheet in its default state.
        bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
    }
}
