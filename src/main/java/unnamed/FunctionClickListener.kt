/*
 * Click listener that invokes the target's onItemClick with the target's item.
 */
package unnamed

import android.view.View

internal class FunctionClickListener(
    private val target: ClickTarget,
    holder: ViewContainerHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        target.onItemClick.invoke(target.item)
    }
}
