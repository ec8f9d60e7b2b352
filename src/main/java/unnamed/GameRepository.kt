/*
 * Wraps the auth-zone api's game calls and keeps two relays for purchases. The network methods
 * return the api's Singles unchanged. Buying is split: getPrize only sends the request, and the
 * caller then reports the outcome through onPrizeBought or onError. Those feed the buyPrize()
 * stream (the prize and balance) and the getPrizeResponse() stream (Done or Error). PublishRelay
 * replays nothing, so only subscribers present at that moment hear of a purchase.
 */
package unnamed

import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.GameOperationsPage
import com.redmadrobot.domain.model.gamification.GameTaskOfferPage
import com.redmadrobot.domain.model.gamification.TaskOffer
import com.redmadrobot.domain.model.gamification.prize.GamePrizeOfferPage
import com.redmadrobot.domain.model.gamification.prize.PrizeOffer
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeOfferResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Game calls of the auth-zone api; bought prizes are published to everyone that watches them, and
 * the outcome of each purchase, a refusal included, to the prize's details.
 */
class GameRepository(private val authZoneApi: AuthZoneApiProvider) {

    /**
     * buyPrize() only returns this stream; it sends no request.
     */
    private val buyResponses = PublishRelay.create<BuyPrizeResponseWithId>()

    private val prizeResponses = PublishRelay.create<GamePrizeState>()

    fun getGame(): Single<GameInfo> = authZoneApi.api.getGame()

    fun getOperations(page: Int, size: Int): Single<GameOperationsPage> = authZoneApi.api.getGameOperations(page, size)

    fun getTasks(regionId: Int, status: String?, page: Int, size: Int): Single<GameTaskOfferPage> =
        authZoneApi.api.getGameTasks(regionId, status, page, size)

    fun getPrizes(regionId: Int, type: String?, page: Int, size: Int): Single<GamePrizeOfferPage> =
        authZoneApi.api.getGamePrizes(regionId, type, page, size)

    fun getTaskOffer(offerId: String): Single<TaskOffer> = authZoneApi.api.getGameTaskOffer(offerId)

    fun getPrizeOffer(offerId: String): Single<PrizeOffer> = authZoneApi.api.getGamePrizeOffer(offerId)

    fun buyPrize(): Observable<BuyPrizeResponseWithId> = buyResponses

    /** Buys the prize with game points. */
    fun getPrize(prizeId: String): Single<BuyPrizeOfferResponse> = authZoneApi.api.buyGamePrize(prizeId)

    fun getPrizeResponse(): Observable<GamePrizeState> = prizeResponses

    /**
     * buyResponses is fed before Done is emitted on the state stream.
     */
    fun onPrizeBought(response: BuyPrizeResponseWithId) {
        buyResponses.accept(response)
        prizeResponses.accept(GamePrizeState.Done)
    }

    /**
     * A failure reaches only the state stream; buyPrize() watchers hear nothing of failed
     * purchases.
     */
    fun onError(error: Throwable) = prizeResponses.accept(GamePrizeState.Error(error))
}
