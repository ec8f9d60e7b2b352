package unnamed

import android.view.View
import android.widget.TextView
import com.redmadrobot.domain.model.bankcards.CardType
import com.redmadrobot.domain.model.cashback.OperationType
import com.redmadrobot.domain.model.cashback.TransactionData
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * One cashback operation in a list: where it was made, when, and (when showCashback) its cashback.
 * A tap runs action.
 */
class CashbackItem(
    val op: TransactionData,
    val amount: Double,
    val opType: OperationType,
    val dateFormatted: String,
    val isSupreme: Boolean,
    val isMerged: Boolean,
    val showCashback: Boolean,
    val action: (() -> Unit)?,
    val isVisible: Boolean
) : AdapterItem() {

    override fun getLayoutId(): Int = R.layout.item_cashback_operation

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        with(holder.containerView) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.item_cashback_operation_company).text = op.companyName ?: op.mccName
            findViewById<TextView>(R.id.item_cashback_operation_date).text = dateFormatted
            findViewById<TextView>(R.id.item_cashback_operation_amount).apply {
                visibility = if (showCashback) View.VISIBLE else View.GONE
                setCashbackText(amount, usePlusSign = opType == OperationType.PURCHASE)
            }
            setOnClickListener { action?.invoke() }
        }
    }
}

/** Whether the operation was made with a Mir Supreme card. */
fun List<CardType>?.isSupreme(): Boolean = AppUtils.isSupremeType(this)

/** Whether the card is a Mir Supreme card. */
val com.redmadrobot.domain.model.bankcards.Card.isUserSupreme: Boolean get() = cardProductIds.isSupreme()

/** The time of day, e.g. 14:05. */
fun DateTime.formatOnlyTime(): String = DateTimeFormat.forPattern("HH:mm").print(this)
