/*
 * On every click, flips the presenter's layer-shown flag and then asks the presenter to refresh
 * the bound item.
 */
package unnamed

import android.view.View

internal class CardItemClickListener(
    private val presenter: CardPresenter,
    private val item: CardItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(presenter) {
            state.isLayerShown = !state.isLayerShown

            refresh(item)
        }
    }
}
