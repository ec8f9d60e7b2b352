/*
 * Binds a game card list item. It picks the card background and title image sizing from the
 * style's ordinal, then fills balance, title and description either from gameInfo or from fixed
 * placeholder strings, and routes clicks on the card container to onClickListener. applyCardImage
 * is a helper over the holder's views. asSameLayout and isSameLayout compare items only by layout
 * id.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.redmadrobot.domain.model.gamification.GameInfo

/**
 * Элемент игры.
 * @property gameInfo полезные данные игры.
 * @property onClickListener Обработка нажатий.
 * @property isPlaceholder Является ли данный элемент картой-заполнителем.
 */
class GameCardItem(
	private val gameInfo: GameInfo,
	private val onClickListener: () -> Unit,
	private val isPlaceholder: Boolean
) : AdapterItem() {

	override fun getLayoutId(): Int = 2131558811

	override fun bind(holder: ItemViewHolderBase, position: Int) {
		// A new ViewContainerHolder wraps the holder's container view on each bind.
		val viewHolder = ViewContainerHolder(holder.containerView)
		// Ordinal 0 gets a 103x110 dp image with 16 dp end and 24 dp bottom margins; ordinal 1
		// gets 169x158 dp with no margins; any other ordinal leaves the background and image as
		// they were.
		when (gameInfo.style.ordinal) {
			0 -> {
				viewHolder.applyCardImage(
					2131230944,
					2131231044,
					height = 110,
					width = 103,
					marginRight = 16,
					marginBottom = 24
				)
			}

			1 -> {
				viewHolder.applyCardImage(
					2131230945,
					2131231054,
					height = 158,
					width = 169,
					marginRight = 0,
					marginBottom = 0
				)
			}
		}
		// Placeholder cards hide the balance and show fixed string resources; the else branch sets
		// the balance visible again, so a view earlier bound as a placeholder shows it.
		if (isPlaceholder) {
			viewHolder.containerView.findViewById<TextView>(R.id.game_card_balance).visibility = View.GONE
			viewHolder.containerView.findViewById<TextView>(R.id.game_card_title).apply {
				setText(2131886500)
				setTextAppearance(2131952027)
			}
			viewHolder.containerView.findViewById<TextView>(R.id.game_card_description).apply {
				setText(2131886499)
			}
		} else {
			viewHolder.containerView.findViewById<TextView>(R.id.game_card_balance).apply {
				text = gameInfo.balance.toString()
				// A negative balance uses a color resource, while zero and positive use white; for
				// example -5 shows a colored "-5" and 0 shows a white "0".
				if (gameInfo.balance < 0) {
					setTextColor(context.getColor(2131099830))
				} else {
					setTextColor(Color.WHITE)
				}
				visibility = View.VISIBLE
			}
			viewHolder.containerView.findViewById<TextView>(R.id.game_card_title).apply {
				text = gameInfo.title
			}
			viewHolder.containerView.findViewById<TextView>(R.id.game_card_description).apply {
				text = gameInfo.description
			}
		}
		viewHolder.containerView.findViewById<View>(R.id.game_card_container).apply {
			setOnClickListener { onClickListener() }
		}
	}

	/**
	 * Установить карточке игры вшитое изображение.
	 * @param containerBackground Идентификатор фона для карточки.
	 * @param titleImageRes Идентификатор изображения внутри карты.
	 * @param height Высота изображения.
	 * @param width Ширина изображения.
	 * @param marginRight Отступ любого изображения справа.
	 * @param marginBottom Отступ нижнего изображения до края контейнера карточки.
	 */
	private fun ViewContainerHolder.applyCardImage(
		@DrawableRes containerBackground: Int,
		@DrawableRes titleImageRes: Int,
		height: Int,
		width: Int,
		marginRight: Int,
		marginBottom: Int
	) {
		containerView.findViewById<View>(R.id.game_card_container).setBackgroundResource(
			containerBackground
		)
		containerView.findViewById<ImageView>(R.id.game_card_title_image).apply {
			setImageResource(titleImageRes)
			// Sizes are given in dp and converted to pixels before being written into the image's
			// existing layout params.
			layoutParams.height = height.dpToPxInt()
			layoutParams.width = width.dpToPxInt()
			setMargins(
				endDp = marginRight,
				bottomDp = marginBottom
			)
		}
	}

	fun asSameLayout(item: AdapterItem?): Any? {
		// Returns the other item itself when layout ids match, otherwise null; a null input also
		// gives null.
		return if (item == null || item.getLayoutId() != getLayoutId()) null else item
	}

	fun isSameLayout(item: AdapterItem?): Boolean {
		return item != null && item.getLayoutId() == getLayoutId()
	}
}
