/*
 * Base view model for a paged tab: a PagedLoader fetches pages through the subclass's loader
 * function, while items and PageState reach observers as read-only LiveData over mutable holders.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.redmadrobot.domain.model.gamification.TabData
import com.redmadrobot.domain.model.wrapper.DataWithErrorWrapper
import io.reactivex.Single

abstract class PaginatedViewModel<E, T : DataWithErrorWrapper<E>>(screenName: String) :
    BaseScreenViewModel(screenName) {

    /**
     * createPageLoader is called while this base constructor runs, before subclass properties are
     * initialized, so it must not depend on them.
     */
    val paginator: PagedLoader<E, T> = PagedLoader(
        createPageLoader(),
        PaginationCallback(this),
        0
    )

    val itemsData = MutableLiveData<List<AdapterItem>>()
    val items: LiveData<List<AdapterItem>> = itemsData

    val stateData = MutableLiveData<PageState<E>>()
    val state: LiveData<PageState<E>> = stateData

    open fun <P> showItems(items: List<P>, onClick: (P) -> Unit) {
        setState(currentState.copy(isListDataEmpty = true))
    }

    var currentState = PageState<E>()

    fun setState(value: PageState<E>) {
        currentState = value
        stateData.emit(currentState)

    }

    abstract fun createPageLoader(): (Int) -> Single<T>

    abstract fun getTabTitle(): String

    abstract fun onTabSelected(tabData: TabData)
}
