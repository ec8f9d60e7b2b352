package unnamed

/**
 * Заглушка адаптера.
 */
object StubAdapterItem : AdapterItem() {

    override fun getLayoutId(): Int = R.layout.item_stub

    /**
     * Binding does nothing. The item only supplies the item_stub layout.
     */
    override fun bind(viewHolder: ItemViewHolderBase, position: Int) = Unit

}
