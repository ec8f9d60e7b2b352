package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class PhoneViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val userUseCase: ProfileInteractor,
    private val currentPhone: String,
    private val router: ScreenResultRouter
) : BaseScreenViewModel() {

    val stateSubject = tk<PhoneEditViewState>()

    var currentState = PhoneEditViewState(
        formattedPhone = "",
        isConfirmButtonEnabled = false,
        isLoading = false
    )
        /**
         * Only the view model replaces the state.
         */
        private set

    /**
     * Publishes the starting state (empty phone, confirm disabled, not loading), so subscribers
     * begin from it.
     */
    init {
        currentState = PhoneEditViewState(
            formattedPhone = "",
            isConfirmButtonEnabled = false,
            isLoading = false
        )
        stateSubject.onNext(currentState)
    }

    class Factory(
        private val currentPhone: String
    ) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var router: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Injection must run before the lateinit fields are read below, or
            // UninitializedPropertyAccessException is thrown.
            Injector.getInstance().componentManager.profileComponent.get().inject(this)
            // The cast is unchecked, so this factory may only be asked for PhoneViewModel.
            return PhoneViewModel(
                schedulersProvider = schedulersProvider,
                context = context,
                userUseCase = userUseCase,
                currentPhone = currentPhone,
                router = router
            ) as T
        }
    }
}
