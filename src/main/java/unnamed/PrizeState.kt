/*
 * Prize screen states: loading, loaded details with the button state, promo code, status date and
 * optional hint text, or an error with its cause.
 */
package unnamed

import android.text.SpannableStringBuilder
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer

sealed class PrizeState {
    object Loading : PrizeState()
    data class Details(
        val offer: PrizeOffer,
        val participantButtonState: ParticipantButtonState,
        val statusDate: String,
        val promocodeState: PromocodeState,
        val textHint: SpannableStringBuilder?,
    ) : PrizeState()
    data class Error(val error: Throwable) : PrizeState()
}
