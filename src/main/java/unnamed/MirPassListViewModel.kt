/*
 * Holds the state of the Mir Pass list screen. It loads the digest from the interactor, maps it to
 * list items and publishes Loading, Refreshing, Content or Error through LiveData, copying the
 * last value into currentState. Loading starts from init, so a new instance begins fetching at
 * once. A REFRESH load also sends toggle events around the request, on at the start and off in the
 * final callback. The nested Factory injects its dependencies through the component holder before
 * it builds the model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.push.PushScreen
import javax.inject.Inject
import timber.log.Timber

class MirPassListViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    val rootRouter: ScreenResultRouter,
    private val mirPassUseCase: MirPassDigestInteractor,
    private val deepLinkUseCase: PushSettingsController
) : BaseScreenViewModel(context.getString(R.string.mir_pass)) {

    /**
     * MAIN shows the full loading state, REFRESH shows the refreshing state plus a toggle event,
     * and ERROR emits no interim state before the request.
     */
    enum class LoadType { MAIN, ERROR, REFRESH }

    private val mutableState = MutableLiveData<MirPassListViewState>()
    val state: LiveData<MirPassListViewState> = mutableState
    /**
     * Copy of the last emitted state; each emit below assigns it through also, so the two stay in
     * step.
     */
    var currentState: MirPassListViewState = MirPassListViewState.Loading

    init {
        load(LoadType.MAIN)
    }

    fun load(loadType: LoadType) {
        when (loadType) {
            LoadType.MAIN -> mutableState.emit(MirPassListViewState.Loading.also { currentState = it })
            LoadType.REFRESH -> {
                mutableState.emit(MirPassListViewState.Refreshing.also { currentState = it })
                mutableEvents.emit(MirPassState.ToggleState(true))
            }
            else -> {}
        }
        // The request runs for every load type, and each call adds one more disposable.
        val digestSingle = mirPassUseCase.getMirPassDigest()
            .applySchedulers(schedulersProvider)
        addDisposable(digestSingle.smartSubscribeSingle(onSuccess = { digestResponse: MirPassDigestResponse ->
            val mirPassList = MirPassListMapper.map(context, digestResponse)
            mutableState.emit(
                MirPassListViewState.Content(mirPassList).also { currentState = it })
        }, onError = { throwable, _ ->
            Timber.tag(TAG).e(throwable)
            mutableState.emit(
                MirPassListViewState.Error(throwable).also { currentState = it })
        }, onFinal = {
            if (loadType == LoadType.REFRESH) {
                // Switches the toggle off only for REFRESH loads, matching the on event sent
                // before the request.
                mutableEvents.emit(MirPassState.ToggleState(false))
            }
        }, context = context))
    }

    fun openProfileScreen() {
        // Opens the profile screen through the root router and hands savePushParams to the
        // navigator.
        PushScreenNavigator.openScreen(rootRouter, PushScreen.PROFILE, deepLinkUseCase::savePushParams)
    }


    /**
     * Builds the view model for ViewModelProvider: create first injects the fields below through
     * the component holder, then passes them to the constructor; the unchecked cast assumes the
     * requested class is MirPassListViewModel.
     */
    class Factory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var mirPassUseCase: MirPassDigestInteractor

        @Inject
        lateinit var deepLinkUseCase: PushSettingsController

        @Inject
        lateinit var rootRouter: ScreenResultRouter

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>) = MirPassListComponent.holder.get().apply { inject(this@Factory) }
            .run { MirPassListViewModel(schedulersProvider, context, rootRouter, mirPassUseCase, deepLinkUseCase) } as T
    }

    companion object {
        private const val TAG = "MirPassListViewModel"
    }

}
