/*
 * View model for editing the phone number, publishing PhoneEditViewState through stateSubject. Its
 * Factory fills the dependencies from UserComponent and passes in the current phone.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class PhoneViewModel(
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    val userUseCase: ProfileInteractor,
    val currentPhone: String,
    val router: ScreenResultRouter
) : BaseScreenViewModel() {

    val stateSubject = MutableLiveData<PhoneEditViewState>()

    /**
     * Starts with an empty phone, a disabled button and no loading; currentState holds the latest
     * published state.
     */
    var currentState = PhoneEditViewState(
        phone = "",
        isButtonEnabled = false,
        showLoading = false
    )

    init {
        currentState = PhoneEditViewState(
            phone = "",
            isButtonEnabled = false,
            showLoading = false
        )
        stateSubject.emit(currentState)
    }

    class Factory(
        private val currentPhone: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The lateinit fields are filled only by the inject call in create.
         */
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var userUseCase: ProfileInteractor

        @Inject
        lateinit var router: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Must run before the constructor call below, which reads every lateinit field;
            // without it an UninitializedPropertyAccessException is thrown.
            UserComponent.holder.get().inject(this)
            // Unchecked cast, which holds only when modelClass is PhoneViewModel or one of its
            // supertypes.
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
