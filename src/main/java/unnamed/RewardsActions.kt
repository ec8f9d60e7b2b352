package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment

/** Puts items into a list section once the recycler is free to change. */
class RefreshItemsAction(
    private val section: AttachmentsCollection,
    private val items: List<AdapterItem>
) : () -> Unit {
    override fun invoke() {
        section.update(items)
    }
}

/** A row that shows nothing: keeps a section from holding an outdated item. */
object DummyItem : AdapterItem() {
    override fun getLayoutId(): Int = R.layout.item_rewards_dummy

    override fun bind(holder: ItemViewHolderBase, position: Int) = Unit
}

/** Closes the sheet it belongs to. */
class InvalidateClickListener(private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}
