/*
 * Gives the shared tab view model a page loader for the tasks of one status, and wraps each loaded
 * task in a GameTaskItem before emitting it.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.TaskOffer
import com.redmadrobot.domain.model.gamification.TaskOfferWrapper
import com.redmadrobot.domain.model.gamification.TaskStatus

/** One tab of the game tasks: the tasks of one status, page by page. */
class GameTasksViewModel(
    private val status: TaskStatus,
    gameUseCase: GameInfoSource,
    schedulersProvider: SchedulersProvider,
    title: String
) : GameTabViewModel<TaskOffer, TaskOfferWrapper>(gameUseCase, schedulersProvider, title) {

    /**
     * Each page asks for PAGE_SIZE, 20, tasks of this status; hasNext from the response is carried
     * into the wrapper.
     */
    override fun createPageLoader(): (Int) -> io.reactivex.Single<TaskOfferWrapper> = { page ->
        gameUseCase.getTasks(status, page, PAGE_SIZE)
            .map { TaskOfferWrapper(it.content, null, it.hasNext) }
            .schedulersIoToMainSingleAlt(schedulersProvider)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <P> showItems(items: List<P>, onClick: (P) -> Unit) {
        // The unchecked casts require that this view model's items are TaskOffer objects.
        itemsData.emit(items.map { GameTaskItem(it as TaskOffer, onClick as (TaskOffer) -> Unit) })
    }

    class Factory(private val status: TaskStatus) : GameTabViewModel.Factory() {
        /**
         * Every status tab gets the same title, the tasks string.
         */
        override fun createTab() = GameTasksViewModel(status, gameUseCase, schedulersProvider, context.getString(R.string.tasks))
    }
}
