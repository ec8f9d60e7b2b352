package unnamed

import android.view.View

/**
 * A list row that names its layout through layoutRes and binds its data in bindViewHolder.
 */
abstract class BaseTaskItem : AdapterItem() {

    abstract val layoutRes: Int

    override fun getLayoutId(): Int = layoutRes

    override fun createViewHolder(itemView: View): ItemViewHolderBase = ViewContainerHolder(itemView)

    abstract fun bindViewHolder(viewHolder: ItemViewHolderBase, position: Int)

    override fun bind(holder: ItemViewHolderBase, position: Int) = bindViewHolder(holder, position)
}
