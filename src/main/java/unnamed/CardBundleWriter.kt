/*
 * Writes one card and the full card list into the given Bundle as parcelables under the CARD_KEY
 * and ALL_CARDS_KEY keys.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.bankcards.CardItemData

class CardBundleWriter(val card: CardItemData, private val cards: ArrayList<out CardItemData>) : Function1<Bundle, Unit> {
	override fun invoke(arguments: Bundle) {
		arguments.run {
			putParcelable("CARD_KEY", card)
			putParcelableArrayList("ALL_CARDS_KEY", cards)
		}
	}
}
