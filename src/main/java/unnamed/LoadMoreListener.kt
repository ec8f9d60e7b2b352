/*
 * Requests more data when binding position itemCount - threshold (for example, 25 items with
 * threshold 10 triggers at position 15), or position 0 when there are fewer items than threshold.
 */
package unnamed

open class LoadMoreListener(private val threshold: Int = 10, private val onNeedLoadMoreData: () -> Unit) : BannersAdapter<ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (position == itemCount - threshold || itemCount < threshold && position == 0) {
            onNeedLoadMoreData.invoke()
        }
    }

}
