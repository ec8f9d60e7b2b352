/*
 * Builds the sheet's layout in code rather than from XML: a vertical column padded by 24dp on
 * every side, holding a 20sp title, the description and one button per BottomButton in list order.
 * Subclasses supply all content through the abstract getters, which onCreateView calls each time
 * the view is created. A button's click runs only its action, so the sheet stays open unless that
 * action calls dismissDialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a title, a description and a column of buttons, all given by the subclass.
 */
abstract class BottomDialogBase : BottomSheetDialogFragment() {

    abstract fun getButtons(): List<BottomButton>

    abstract fun getFragmentTag(): String

    abstract fun getDescription(): String

    abstract fun getTitle(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Converts 24dp to pixels; at density 2.0 this gives 48 px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = getTitle(); textSize = 20f })
            addView(TextView(context).apply { text = getDescription() })
            getButtons().forEach { button ->
                addView(Button(context).apply {
                    text = button.text
                    setBackgroundResource(button.backgroundRes)
                    setOnClickListener { button.action() }
                })
            }
        }
    }

    fun dismissDialog() = dismiss()

    /** Shows the sheet under its own tag. */
    fun show(manager: FragmentManager) = show(manager, getFragmentTag())
}

/**
 * One button of the sheet: its label, its background drawable resource and the action run on
 * click.
 */
class BottomButton(val text: String, val backgroundRes: Int, val action: () -> Unit)
