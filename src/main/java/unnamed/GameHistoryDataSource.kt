/*
 * Turns a page number into one page of the game points history for the paging code, using the
 * history view model's repository and schedulers.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.GameOperationWrapper
import io.reactivex.Single

/** Loads one page of game point operations, 20 to a page. */
class GameHistoryDataSource(private val viewModel: GameHistoryViewModel) : (Int) -> Single<GameOperationWrapper> {
    /**
     * Page numbers go to the api unchanged, 20 operations a page; hasNext from the response is
     * kept so the caller knows whether another page follows.
     */
    override fun invoke(page: Int): Single<GameOperationWrapper> =
        viewModel.gameUseCase.gameRepository.getOperations(page, 20)
            .map { GameOperationWrapper(it.content, null, it.hasNext) }
            .schedulersIoToMainSingleAlt(viewModel.schedulersProvider)
}
