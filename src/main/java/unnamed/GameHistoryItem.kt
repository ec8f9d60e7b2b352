/*
 * Binds one game history row: title, date, a signed amount colored by operation and offer type,
 * and an optional expandable description. Data pairs the operation with a mutable
 * isDescriptionHidden flag that updateDescriptionVisibility reads on every bind to show or hide
 * the description and swap the drawable on the "more" view. isSameLayout treats two rows as the
 * same only when both layout id and operation match.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.redmadrobot.domain.model.gamification.GameOfferType
import com.redmadrobot.domain.model.gamification.GameOperation
import com.redmadrobot.domain.model.gamification.GameOperationType

/**
 * Элемент истории игры.
 * @property data Данные операции.
 */
class GameHistoryItem(val data: Data) : AdapterItem() {

	override fun getLayoutId(): Int = 2131558593

	override fun bind(viewHolder: ItemViewHolderBase, position: Int) {
		with(viewHolder) {
			with(itemView.context) {
				// Runs before the description branch below; for an empty description it returns at
				// once and that branch hides both views.
				updateDescriptionVisibility()
				containerView.findViewById<TextView>(R.id.item_game_history_title).apply {
					text = data.operation.title
				}
				// A null or empty description hides the "more" view and the description view, and
				// the click listener is cleared for this bind.
				if (data.operation.description.isNullOrEmpty()) {
					containerView.findViewById<TextView>(R.id.item_game_history_more).makeGone()
					containerView.findViewById<TextView>(R.id.item_game_history_description).makeGone()
					itemView.setOnClickListener(null)
				} else {
					containerView.findViewById<TextView>(R.id.item_game_history_description).apply {
						text = data.operation.description
					}
					containerView.findViewById<TextView>(R.id.item_game_history_more).makeVisible()
					itemView.setOnClickListener(GameHistoryClickListener(viewHolder, this@GameHistoryItem))
				}
				containerView.findViewById<TextView>(R.id.item_game_history_date).apply {
					text = data.operation.date.dayMonthFormat()
				}
				containerView.findViewById<TextView>(R.id.item_game_history_amount).apply {
					// Branch order matters: a DEBIT with offer type TASK is caught first and gets
					// one color resource, any other DEBIT turns black, CREDIT gets a second color
					// resource, and other types get "+" with the current text color left
					// unchanged.
					val sign = when {
						data.operation.operationType == GameOperationType.DEBIT
								&& data.operation.offerType == GameOfferType.TASK -> {
							var color = ContextCompat.getColor(this@with, 2131099841)
							setTextColor(color)
							TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
							"-"
						}

						data.operation.operationType == GameOperationType.CREDIT -> {
							var color = ContextCompat.getColor(this@with, 2131099846)
							setTextColor(color)
							TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
							"+"
						}

						data.operation.operationType == GameOperationType.DEBIT -> {
							setTextColor(Color.BLACK)
							TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(Color.BLACK))
							"-"
						}

						else -> {
							"+"
						}
					}
					// The amount is appended as is after the sign, so a CREDIT of 50 shows "+50".
					text = "$sign${data.operation.amount}"
				}
			}
		}
	}

	/**
	 * Обновить состояние описания.
	 */
	private fun ItemViewHolderBase.updateDescriptionVisibility() {
		// Rows without a description keep the visibility that the bind branch sets for them.
		if (data.operation.description.isNullOrEmpty()) return
		containerView.findViewById<TextView>(R.id.item_game_history_description).apply {
			isVisible = !data.isDescriptionHidden
		}
		// The chosen drawable goes in the right compound slot; the zeros clear the other three
		// slots.
		val drawableRes = if (data.isDescriptionHidden) {
			2131231113
		} else {
			2131231210
		}
		containerView.findViewById<TextView>(R.id.item_game_history_more).setCompoundDrawablesWithIntrinsicBounds(
			0,
			0,
			drawableRes,
			0
		)
	}

	data class Data(
		val operation: GameOperation,
		var isDescriptionHidden: Boolean = true
	)

	fun isSameLayout(item: AdapterItem?): Boolean {
		if (item?.getLayoutId() == getLayoutId()) {
			// The as? cast yields null for other item classes, which makes the comparison false;
			// operations are compared with equals.
			if (data.operation == (item as? GameHistoryItem)?.data?.operation) {
				return true
			}
		}
		return false
	}
}
