package unnamed

import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Both calls pass straight to gameRepository, with no mapping or scheduling added.
 */
class GameInfoSource(
    val gameRepository: GameRepository,
    private val regionsRepository: RegionRepository
) {

    val tabsSource = GameTabsSource()

    fun getGameInfo(): Single<GameInfo> = gameRepository.getGame()

    fun getBuyPrizeResponse(): Observable<BuyPrizeResponseWithId> = gameRepository.buyPrize()
}
