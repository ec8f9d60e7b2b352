package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.gamification.TabData
import com.redmadrobot.domain.model.gamification.TaskOffer
import com.redmadrobot.domain.model.gamification.TaskOfferWrapper
import com.redmadrobot.domain.model.gamification.TaskStatus

/** One tab of the game tasks: the tasks of one status, page by page. */
class GameTasksViewModel(
    private val status: TaskStatus,
    private val gameUseCase: GameInfoSource,
    private val schedulersProvider: SchedulersProvider,
    private val title: String
) : PaginatedViewModel<TaskOffer, TaskOfferWrapper>(title) {

    override fun createPageLoader(): (Int) -> io.reactivex.Single<TaskOfferWrapper> = { page ->
        gameUseCase.getTasks(status, page, PAGE_SIZE)
            .map { TaskOfferWrapper(it.content, null, it.hasNext) }
            .schedulersIoToMainSingleAlt(schedulersProvider)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <P> showItems(items: List<P>, onClick: (P) -> Unit) {
        itemsData.emit(items.map { GameTaskItem(it as TaskOffer, onClick as (TaskOffer) -> Unit) })
    }

    override fun getTabTitle(): String = title

    override fun onTabSelected(tabData: TabData) {
        gameUseCase.tabsSource.setTabs(tabData)
    }

    class Factory(private val status: TaskStatus) : ViewModelProvider.NewInstanceFactory() {
        lateinit var gameUseCase: GameInfoSource
        lateinit var schedulersProvider: SchedulersProvider
        lateinit var context: Context

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            GameComponent.holder.get().inject(this)
            return GameTasksViewModel(status, gameUseCase, schedulersProvider, context.getString(R.string.tasks)) as T
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
