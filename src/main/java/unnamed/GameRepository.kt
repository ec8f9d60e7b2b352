package unnamed

import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Game calls of the auth-zone api; bought prizes are published to everyone that watches them.
 */
class GameRepository(private val authZoneApi: AuthZoneApiProvider) {

    private val buyResponses = PublishRelay.create<BuyPrizeResponseWithId>()

    fun getGame(): Single<GameInfo> = authZoneApi.api.getGame()

    fun buyPrize(): Observable<BuyPrizeResponseWithId> = buyResponses
}
