/*
 * Loads one prize offer by offerId, turns it into a PrizeState and exposes that to observers
 * through state, while OfferEvent values go through data. On construction it requests the offer
 * once. It also subscribes to two game response streams and hands their items to PrizeDataConsumer
 * and PrizeStateConsumer together with this view model. loadPrize maps the offer body through
 * createButtonState, createPromocodeState and createPrizeText into PrizeState.Details, or into
 * PrizeState.Error on failure, and copies each emitted state into currentState. Factory fills its
 * dependencies from the game component before it builds the view model.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.gamification.prize.PrizeOfferType
import com.redmadrobot.domain.model.offer.OfferButtonStyle
import com.redmadrobot.domain.model.offer.OfferStatus
import com.redmadrobot.domain.model.prizes.Prize
import javax.inject.Inject
import timber.log.Timber

class GamePrizeDetailsViewModel(
    val offerId: String,
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    val gameUseCase: GameInfoSource,
    val rootRouter: ScreenResultRouter,
    val deepLinkUseCase: PushSettingsController
) : BaseScreenViewModel(
    screenName = context.getString(R.string.game_prize_screen_title),
    params = mapOf(context.getString(R.string.error_tracker_offer_id) to offerId)
) {

    /**
     * Starts as Loading, so observers see a loading state before the first response arrives;
     * loadPrize updates currentState alongside every emission so the last state can be read
     * without observing.
     */
    val stateMutable = MutableLiveData<PrizeState>(PrizeState.Loading)
    val state: LiveData<PrizeState> = stateMutable
    var currentState: PrizeState = PrizeState.Loading

    val dataMutable = MutableLiveData<OfferEvent>()
    val data: LiveData<OfferEvent> = dataMutable
    /**
     * dataMutable has no initial value, but currentData starts as Idle.
     */
    var currentData: OfferEvent = OfferEvent.Idle

    init {
        loadPrize()

        gameUseCase.getBuyPrizeResponse()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe(PrizeDataConsumer(this))
            .disposeOnDestroy()

        gameUseCase.gameRepository.getPrizeResponse()
            .schedulersIoToMainFlowable(schedulersProvider)
            .subscribe(PrizeStateConsumer(this))
            .disposeOnDestroy()
    }

    fun loadPrize() {
        // Each call sends a new request and registers another subscription with disposeOnDestroy,
        // so repeated calls each emit their own result.
        gameUseCase.gameRepository.getPrizeOffer(offerId)
            .applySchedulers(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = { body ->
                    val buttonStateNew = createButtonState(
                        body.obtained, body.type, body.status, body.price
                    )
                    val finishPrize = body.endDate.toString()
                        .changeDateFormat(
                            "yyyy-MM-dd", "dd.MM.yyyy"
                        ) ?: ""
                    val promocodeNew = createPromocodeState(body.prize, body.type, body.obtained)
                    val prizeLink = if (body.obtained) createPrizeText(body.type) else null
                    val offer = PrizeState.Details(
                        body,
                        buttonStateNew,
                        finishPrize,
                        promocodeNew,
                        prizeLink
                    )
                    currentState = offer
                    stateMutable.emit(offer)
                },
                onError = { error, _ ->
                    Timber.tag("GamePrizeDetailsViewModel").e(error)
                    val errorState = PrizeState.Error(error)
                    currentState = errorState
                    stateMutable.emit(errorState)
                },
                context = context
            )
            .disposeOnDestroy()
    }

    /**
     * Types other than PROMOCODE and CASHBACK get an empty string, and so does typeLabelText
     * below.
     */
    fun typeQuoteText(type: PrizeOfferType) = when (type) {
        PrizeOfferType.PROMOCODE -> context.getString(R.string.game_prize_promocode_quote_text)
        PrizeOfferType.CASHBACK -> context.getString(R.string.game_prize_cashback_quote_text)
        else -> ""
    }

    fun typeLabelText(type: PrizeOfferType) = when (type) {
        PrizeOfferType.PROMOCODE -> context.getString(R.string.game_prize_promocode_label_text)
        PrizeOfferType.CASHBACK -> context.getString(R.string.game_prize_cashback_label_text)
        else -> ""
    }

    /**
     * A null status, or any status other than CREATED and ACTIVE, counts as inactive.
     */
    fun isActiveStatus(status: OfferStatus?) =
        status == OfferStatus.CREATED || status == OfferStatus.ACTIVE

    /**
     * The block is visible only for an obtained PROMOCODE prize whose code is non-empty; missing
     * code, title or description become empty strings.
     */
    fun createPromocodeState(
        prize: Prize?,
        type: PrizeOfferType?,
        obtained: Boolean
    ) = PromocodeState(
        isVisible = (type == PrizeOfferType.PROMOCODE) && !(prize?.code.isNullOrEmpty()) && obtained,
        code = prize?.code ?: "",
        title = prize?.conditions?.title ?: "",
        description = prize?.conditions?.description ?: ""
    )

    fun createButtonState(
        obtained: Boolean,
        type: PrizeOfferType?,
        status: OfferStatus?,
        price: Int?
    ): ParticipantButtonState {
        // CASHBACK with obtained true gives true, any non-null type with obtained false gives
        // true, and an obtained PROMOCODE or a null type gives false; the result becomes
        // isVisible.
        val enabled = when {
            (type == PrizeOfferType.CASHBACK && obtained) -> true
            (type != null && !obtained) -> true
            else -> false
        }

        // An obtained CASHBACK prize and a null type have no title resource.
        val title = when (type) {
            PrizeOfferType.PROMOCODE -> if (obtained) R.string.offers_detail_button_see_promocode
            else R.string.offers_detail_button_show_promocode
            PrizeOfferType.CASHBACK -> if (obtained) null
            else R.string.game_prize_button_cashback
            null -> null
        }

        // obtained takes precedence over status, so an obtained prize is FILLED even when its
        // status is inactive.
        val buttonStyle = when {
            obtained -> OfferButtonStyle.FILLED
            isActiveStatus(status) -> OfferButtonStyle.NORMAL
            else -> OfferButtonStyle.DISABLED
        }

        val icon = if (obtained) R.drawable.ic_tick_16_white else null

        val endIcon = when {
            obtained -> null
            isActiveStatus(status) -> R.drawable.ic_error_iris_gradient_16
            else -> R.drawable.ic_error_grey_400_16
        }

        // Example: PROMOCODE, not obtained, ACTIVE, price 100 gives visible, show_promocode title,
        // NORMAL style, no start icon, the iris end icon, numberArg 100 and isLoading true.
        val isProgress = !obtained && isActiveStatus(status)
        return ParticipantButtonState(
            isVisible = enabled,
            buttonTitleRes = title,
            styleType = buttonStyle,
            iconRes = icon,
            endIconRes = endIcon,
            numberArg = price,
            isLoading = isProgress
        )
    }

    /**
     * PROMOCODE and CASHBACK differ only in their texts and in passing 0 or 1 to PrizeLinkAction;
     * any other type or null yields an empty builder.
     */
    fun createPrizeText(type: PrizeOfferType?): SpannableStringBuilder = when (type) {
        PrizeOfferType.PROMOCODE -> createClickableWord(
            typeLabelText(type),
            typeQuoteText(type),
            PrizeLinkAction(0, this),
            ContextCompat.getColor(context, R.color.primary_btn_666)
        )
        PrizeOfferType.CASHBACK -> createClickableWord(
            typeLabelText(type),
            typeQuoteText(type),
            PrizeLinkAction(1, this),
            ContextCompat.getColor(context, R.color.primary_btn_666)
        )
        else -> SpannableStringBuilder()
    }

    /**
     * The dependencies are lateinit fields that stay unset until create runs the injection.
     */
    class Factory(val offerId: String) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var context: Context

        @Inject
        lateinit var gameUseCase: GameInfoSource
        @Inject
        lateinit var rootRouter: ScreenResultRouter
        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Must run before the constructor call, which reads every injected field.
            GameComponent.holder.get().inject(this)
            // The cast is unchecked: create builds GamePrizeDetailsViewModel whatever modelClass
            // is passed.
            @Suppress("UNCHECKED_CAST")
            return GamePrizeDetailsViewModel(
                offerId = offerId,
                schedulersProvider = schedulersProvider,
                context = context,
                gameUseCase = gameUseCase,
                rootRouter = rootRouter,
                deepLinkUseCase = deepLinkUseCase
            ) as T
        }
    }
}
