package unnamed

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with a title, an optional subtitle and a line for each option; a tap runs the
 * option's action. The sheet is shown while this fragment is added (show) and closed by dismiss.
 * layoutId is the sheet's background.
 */
abstract class OptionsBottomSheetFragment : Fragment() {

    abstract val layoutId: Int

    abstract val fragmentTag: String

    abstract val isCancelable: Boolean

    abstract val title: String

    abstract val subtitle: String?

    abstract val options: List<Option>

    abstract fun onPrepare()

    private var dialog: BottomSheetDialog? = null

    fun show(manager: FragmentManager, tag: String) {
        manager.beginTransaction().add(this, tag).commit()
    }

    fun dismiss() {
        dialog?.dismiss()
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPrepare()
        val padding = 16.dpToPxInt()
        val sheet = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(layoutId)
            setPadding(padding, padding, padding, padding)
        }
        listOfNotNull(title, subtitle).forEach { line -> sheet.addView(TextView(requireContext()).apply { text = line }) }
        options.forEach { option ->
            sheet.addView(TextView(requireContext()).apply {
                text = option.title
                setTextColor(ContextCompat.getColor(context, option.color))
                setPadding(0, padding, 0, padding)
                setOnClickListener { option.action() }
            })
        }
        dialog = BottomSheetDialog(requireContext()).apply {
            setContentView(sheet)
            setCancelable(this@OptionsBottomSheetFragment.isCancelable)
            setOnCancelListener { this@OptionsBottomSheetFragment.dismiss() }
            show()
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /** One line of the sheet: its text, the text's colour and what a tap does. */
    class Option(val title: String, val color: Int, val action: () -> Unit)
}
