/*
 * Builds the sheet's content in code rather than from a layout. It makes a vertical column holding
 * the title, then the subtitle when there is one, then one tappable text row per item in list
 * order.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a title, an optional subtitle and a column of tappable items, all given by the
 * subclass.
 */
abstract class BaseItemsDialogFragment : BottomSheetDialogFragment() {

    abstract val themeRes: Int

    abstract val title: String

    abstract val subtitle: String?

    abstract fun getFragmentTag(): String

    abstract fun getItems(): List<Item>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Converts 24 density-independent pixels into pixels: at density 2.0 this gives 48 px
        // around the column and 24 px above and below each item row.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = title; textSize = 20f })
            subtitle?.let { addView(TextView(context).apply { text = it }) }
            getItems().forEach { item ->
                addView(TextView(context).apply {
                    text = item.text
                    textSize = 16f
                    setPadding(0, padding / 2, 0, padding / 2)
                    setTextColor(ContextCompat.getColor(context, item.textColorRes))
                    // A tap only runs the item's action. This listener does not dismiss the sheet,
                    // so an action that should close it has to do so itself.
                    setOnClickListener { item.action() }
                })
            }
        }
    }

    class Item(val text: String, @ColorRes val textColorRes: Int, val action: () -> Unit)
}
