/*
 * Inflates fragment_bottom_dialog and fills it from the subclass's getters. The title is always
 * set, the message view only when a subtitle is given, and each item becomes a plain text row
 * appended to the buttons container in list order. show passes the subclass's tag to the standard
 * show call.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a title, an optional subtitle and one row per item of [buildItems]; a tap on
 * a row runs the item's action.
 */
abstract class BottomDialogFragment : BottomSheetDialogFragment() {

    abstract fun buildItems(): List<DialogItem>

    abstract fun clearSelection()

    abstract fun getDialogTag(): String

    abstract fun getSubtitle(): String?

    abstract fun getTitle(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bottom_dialog, container, false)
        view.findViewById<TextView>(R.id.bottom_dialog_title).text = getTitle()
        // With a null subtitle, makeVisible is never called, so the message view keeps whatever
        // visibility the layout gives it.
        getSubtitle()?.let { subtitle ->
            view.findViewById<TextView>(R.id.bottom_dialog_message).apply {
                text = subtitle
                makeVisible()
            }
        }
        val buttons = view.findViewById<LinearLayout>(R.id.bottom_dialog_buttons_container)
        for (item in buildItems()) {
            buttons.addView(TextView(requireContext()).apply {
                text = item.title
                // Converts 12dp of top and bottom padding to pixels; at density 3.0 this is 36 px.
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(0, padding, 0, padding)
                // Every row gets a listener, but for an item with a null action a tap does
                // nothing.
                setOnClickListener { item.action?.invoke() }
            })
        }
        return view
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, getDialogTag())
    }
}
