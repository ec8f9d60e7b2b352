/*
 * Hides every view in every given group by setting it to GONE, so none of them takes layout space.
 */
package unnamed

import android.view.View

class ViewGroupHider<T : Enum<T>> : EnumConsumer<T>{

    override fun dispatch(items: Array<out ViewGroupState<T>>) {
        items.forEach{group ->
            group.viewsGroup.forEach{ v->
                v.visibility = View.GONE
            }
        }
    }


}
