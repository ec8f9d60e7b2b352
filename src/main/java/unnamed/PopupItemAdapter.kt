package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Rows of a popup menu: each shows its title, the current choice in bold, and runs its action on
 * a tap.
 */
class PopupItemAdapter(private val items: List<PopupMenuItem>) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val view = convertView as? TextView
            ?: LayoutInflater.from(parent.context).inflate(R.layout.item_popup_menu, parent, false) as TextView
        view.setText(item.titleRes)
        view.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        view.setOnClickListener { item.onClick() }
        return view
    }
}
