/*
 * Keeps the favourites screen state for two paged offer lists, active and completed, each loaded
 * by a PagedLoader whose request and callback are tied to this view model and one status. Both
 * loaders refresh on creation. After that, a status from the repository's observeStatus stream
 * refreshes the matching list, and a status from loadMoreRequests asks that list for its next
 * page. postState stores a new state in currentState and emits it through state, while
 * withFirstSection and withSecondSection build the next state from currentState. The Factory has
 * its dependencies injected before it constructs the view model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import io.reactivex.internal.functions.Functions

class FavouritesViewModel2(
    val schedulersProvider: SchedulersProvider,
    val favouritesUseCase: FavouritesHolder,
    val rootRouter: ScreenResultRouter,
    context: Context
) : BaseScreenViewModel(context.getString(R.string.screen_tab_menu_favorites)) {

    val mutableState = MutableLiveData<FavouritesViewState>()
    val state: LiveData<FavouritesViewState> = mutableState
    /**
     * Last state passed to postState, starting from the default FavouritesViewState; the section
     * helpers copy from it, so it must be current before they run.
     */
    var currentState = FavouritesViewState()

    val activeSource: PagedLoader<Offer, OffersWrapper> = PagedLoader(
        FavouritesPageRequest(this, FavouritesStatus.ACTIVE),
        FavouritesPageCallback(this, FavouritesStatus.ACTIVE),
        0
    )
    val completedSource: PagedLoader<Offer, OffersWrapper> = PagedLoader(
        FavouritesPageRequest(this, FavouritesStatus.COMPLETED),
        FavouritesPageCallback(this, FavouritesStatus.COMPLETED),
        0
    )

    /**
     * Initializers run in declaration order, so both loaders already exist here; moving this block
     * above them would see them uninitialized.
     */
    init {
        activeSource.state.refresh()
        completedSource.state.refresh()
        // a change in one of the lists reloads it
        addDisposable(
            NetworkUtils.schedulersIoToMainFlowable(
                favouritesUseCase.favouritesRepository.observeStatus(),
                schedulersProvider
            )
                .subscribe(
                    { status ->
                        if (status == FavouritesStatus.ACTIVE)
                            activeSource.state.refresh()
                        else
                            completedSource.state.refresh()
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }

    init {
        addDisposable(favouritesUseCase.loadMoreRequests.subscribe { status ->
            (if (status == FavouritesStatus.ACTIVE) activeSource else completedSource).state.loadNextPage()
        })
    }

    /**
     * Hands each tab its data; the screen state serves as the tabs' state.
     */
    val tabsMediator = FavouritesTabsMediator(favouritesUseCase.favouritesRepository)
    val tabsState: FavouritesViewState get() = currentState

    /**
     * Loads both lists again, after an error.
     */
    fun reload() {
        // Both loaders retry, whichever one failed.
        activeSource.state.onRetry()
        completedSource.state.onRetry()
    }

    companion object {
        @JvmStatic
        fun postState(viewModel: FavouritesViewModel2, newState: FavouritesViewState) {
            // currentState is set before emitting, so code reached from an observer already reads
            // the new state.
            viewModel.currentState = newState
            viewModel.mutableState.emit(newState)
        }

        @JvmStatic
        fun FavouritesViewModel2.withFirstSection(s: FavouritesViewState.Section) = currentState.copy(active = s)

        @JvmStatic
        fun FavouritesViewModel2.withSecondSection(s: FavouritesViewState.Section) = currentState.copy(
            completed = s
        )
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        lateinit var schedulersProvider: SchedulersProvider
        lateinit var favouritesUseCase: FavouritesHolder
        lateinit var router: ScreenResultRouter
        lateinit var context: Context

        /**
         * The lateinit fields are filled by AppComponent.inject; reading them before that call
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            // modelClass is not checked; the new FavouritesViewModel2 is cast to whatever T was
            // requested.
            @Suppress("UNCHECKED_CAST")
            return FavouritesViewModel2(
                schedulersProvider,
                favouritesUseCase,
                router,
                context
            ) as T
        }
    }
}
