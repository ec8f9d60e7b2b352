/*
 * Abstract view model that turns a Prize into a PrizeDetailsState once, at construction, and
 * publishes it through info. The prize's company and offer ids go to the base class as monitoring
 * parameters keyed by string resources. It can also copy text to the system clipboard.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.redmadrobot.domain.model.prizes.Prize

abstract class PrizeDetailsViewModel(
    private val context: Context,
    prize: Prize,
    id: String?
) : BaseScreenViewModel(
    id,
    params = mapOf(
        context.getString(R.string.monitoring_company_id) to prize.companyId,
        context.getString(R.string.monitoring_prize_id) to prize.offerId
    )
) {

    /**
     * Written only here. Observers read it through the read-only info.
     */
    private val _info = MutableLiveData<PrizeDetailsState>()
    val info: LiveData<PrizeDetailsState> = _info

    private var currentInfo = PrizeDetailsState()

    init {
        // A code takes priority over a URL, and a URL over the image, so a prize with both a code
        // and a URL is shown as PROMO_CODE.
        val (type, value) = when {
            prize.code != null -> PrizeDetailsState.PrizeType.PROMO_CODE to prize.code
            prize.url != null -> PrizeDetailsState.PrizeType.URL to prize.url
            else -> PrizeDetailsState.PrizeType.IMAGE to prize.imageUrl
        }
        currentInfo = PrizeDetailsState(
            title = prize.definition.title,
            description = prize.definition.description,
            conditionTitle = prize.conditions.title,
            howApplyDescription = prize.conditions.description,
            type = type,
            prize = value
        )
        _info.emit(currentInfo)
    }

    fun copyToClipboard(label: String, text: String) {
        // If no ClipboardManager is available, the lookup yields null and nothing is copied.
        ContextCompat.getSystemService(context, ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
