/*
 * Wraps the game repository for game info, tasks, prizes and prize purchase results. Task and
 * prize requests also get the selected region id and the enum's value field. It owns a single
 * GameTabsSource created together with the source.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.gamification.prize.BuyPrizeResponseWithId
import io.reactivex.Observable
import io.reactivex.Single
import com.redmadrobot.domain.model.gamification.GameTaskOfferPage
import com.redmadrobot.domain.model.gamification.TaskStatus
import com.redmadrobot.domain.model.gamification.prize.GamePrizeOfferPage
import com.redmadrobot.domain.model.gamification.prize.PrizeType

class GameInfoSource(
    val gameRepository: GameRepository,
    private val regionsRepository: RegionRepository
) {

    /**
     * Created once for each GameInfoSource, so every caller of this source shares the same tabs
     * object.
     */
    val tabsSource = GameTabsSource()

    fun getGameInfo(): Single<GameInfo> = gameRepository.getGame()

    /** Tasks and prizes are those of the region the user chose. */
    fun getTasks(status: TaskStatus, page: Int, size: Int): Single<GameTaskOfferPage> =
        gameRepository.getTasks(regionsRepository.getSelectedRegionId(), status.value, page, size)

    /**
     * The region is read on every call, so a change of region applies from the next page request
     * on.
     */
    fun getPrizes(type: PrizeType, page: Int, size: Int): Single<GamePrizeOfferPage> =
        gameRepository.getPrizes(regionsRepository.getSelectedRegionId(), type.value, page, size)

    /**
     * Unlike the Single-based calls above, this returns an Observable, so it may emit more than
     * one purchase result.
     */
    fun getBuyPrizeResponse(): Observable<BuyPrizeResponseWithId> = gameRepository.buyPrize()
}
