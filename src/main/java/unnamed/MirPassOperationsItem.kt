package unnamed

import android.widget.TextView
import com.redmadrobot.domain.model.mir_pass.MirPassOperationItem

/**
 * One visit to a business lounge in the Mir Pass operations list: card, airport, lounge and the
 * number of passes spent.
 */
class MirPassOperationsItem(val operation: MirPassOperationItem) : AdapterItem() {
    override fun getLayoutId() = R.layout.item_mir_pass_operation

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_operation_card).text = operation.bankAndMpid
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_operation_airport).text = operation.airport
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_operation_lounge).text = operation.lounge
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_operation_count).text = operation.totalPassCount
    }
}
