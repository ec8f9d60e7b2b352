package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.redmadrobot.domain.model.favourites.FavouritesStatus
import com.redmadrobot.domain.model.offer.Offer
import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper

/**
 * The screen title comes from the favourites tab string resource.
 */
class FavouritesViewModel2(
    val schedulersProvider: SchedulersProvider,
    val favouritesUseCase: FavouritesHolder,
    val rootRouter: ScreenResultRouter,
    context: Context
) : BaseScreenViewModel(context.getString(R.string.screen_tab_menu_favorites)) {

    val mutableState = MutableStateLiveData<FavouritesViewState>()
    val state: LiveData<FavouritesViewState> = mutableState
    /**
     * Last posted state; the section helpers copy from it, so it must only change through
     * postState.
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
     * Both lists start loading as soon as the view model is built.
     */
    init {
        activeSource.state.start()
        completedSource.state.start()
        // a change in one of the lists reloads it
        disposeOnDestroy(
            NetworkUtils.schedulersIoToMainFlowable(
                favouritesUseCase.repository.favourites(),
                schedulersProvider
            )
                .subscribe(
                    { status ->
                        if (status == FavouritesStatus.ACTIVE)
                            // Any status other than ACTIVE resets the completed list.
                            activeSource.state.reset()
                        else
                            completedSource.state.reset()
                    },
                    RxDefaults.ON_ERROR,
                    RxDefaults.ON_COMPLETE,
                    RxDefaults.ON_SUBSCRIBE
                )
        )
    }

    companion object {
        @JvmStatic
        fun postState(viewModel: FavouritesViewModel2, newState: FavouritesViewState) {
            // Updated before emitting, so helpers called from observers start from the new state.
            viewModel.currentState = newState
            emit(viewModel.mutableState, newState)
        }

        @JvmStatic
        fun FavouritesViewModel2.withFirstSection(s: FavouritesViewState.Section) = currentState.copy(first = s)

        @JvmStatic
        fun FavouritesViewModel2.withSecondSection(s: FavouritesViewState.Section) = currentState.copy(
            second = s
        )
    }

    class Factory : ModelProvider.DefaultFactory() {
        lateinit var schedulersProvider: SchedulersProvider
        lateinit var favouritesUseCase: FavouritesHolder
        lateinit var router: ScreenResultRouter
        lateinit var context: Context

        /**
         * The lateinit fields are filled by visitPmComponent; reading them before that call
         * throws.
         */
        override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
            (AppContextHolder.getHelper().component().appComponent().build() as FavouritesComponent)
                .visitPmComponent(this)
            // Unchecked cast: a modelClass other than FavouritesViewModel2 fails at the caller.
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
