/*
 * A fixed-height placeholder row for a list. Its stub type chooses the text shown, and both types
 * show the same icon.
 */
package unnamed

import com.redmadrobot.app.view.StubView

class StubItem(private val stubType: StubType, private val height: Int) : AdapterItem() {

    /**
     * The item id equals the layout id, so all stub items share one id.
     */
    override fun getItemId(): Long = R.layout.item_offer_stub.toLong()
    override fun getLayoutId(): Int = R.layout.item_offer_stub

    enum class StubType {
        STUB,
        EMPTY_SEARCH_RESULT
    }

    override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
        val itemView = viewHolder.itemView
        // The height is written into the existing layout params on every bind, so a recycled row
        // takes this item's height.
        itemView.layoutParams.height = height
        val context = itemView.context
        when (stubType) {
            StubType.STUB -> {
                itemView.findViewById<StubView>(R.id.item_offer_stub_view).stubText =
                    context.getString(R.string.fragment_feed_stub_text)
                itemView.findViewById<StubView>(R.id.item_offer_stub_view).stubIcon =
                    R.drawable.ic_stub_notebook
            }
            // This differs from STUB only in the string resource used for the text.
            StubType.EMPTY_SEARCH_RESULT -> {
                itemView.findViewById<StubView>(R.id.item_offer_stub_view).stubText =
                    context.getString(2131887063)
                itemView.findViewById<StubView>(R.id.item_offer_stub_view).stubIcon =
                    R.drawable.ic_stub_notebook
            }
        }
    }
}
