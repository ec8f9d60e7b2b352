package unnamed

import android.widget.TextView
import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

/**
 * One pass in the Mir Pass list: owner, bank, passes left and expiry; a tap hands the pass on.
 */
class MirPassCardAdapterItem(
    val data: MirPassCardItem,
    private val onClick: (MirPassCardItem) -> Unit
) : AdapterItem() {
    override fun getLayoutId() = R.layout.item_mir_pass_card

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_list_owner).text = data.ownerFullName
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_list_bank_title).text = data.bankName
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_list_visit_count).text = data.passCountText
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_list_date_end).text = data.expirationDateText
        holder.containerView.setOnClickListener { onClick(data) }
    }
}
