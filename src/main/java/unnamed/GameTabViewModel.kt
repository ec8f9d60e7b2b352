package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.gamification.TabData
import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper

/** One tab of the game tasks or prizes: loads its items page by page and reports its tab data to the game screen. */
abstract class GameTabViewModel<E, T : DataWithErrorWrapper<E>>(
    protected val gameUseCase: GameInfoSource,
    protected val schedulersProvider: SchedulersProvider,
    private val title: String
) : PaginatedViewModel<E, T>(title) {

    override fun getTabTitle(): String = title

    override fun onTabSelected(tabData: TabData) {
        gameUseCase.tabsSource.setTabs(tabData)
    }

    /** Builds the view model of one tab, from the game graph. */
    abstract class Factory : ViewModelProvider.NewInstanceFactory() {
        lateinit var gameUseCase: GameInfoSource
        lateinit var schedulersProvider: SchedulersProvider
        lateinit var context: Context

        abstract fun createTab(): ViewModel

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            GameComponent.holder.get().inject(this)
            return createTab() as T
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
