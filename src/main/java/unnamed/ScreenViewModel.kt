/*
 * Drives a birth-date edit sheet. State lives in currentState, and every change goes through
 * setState, which stores the state and emits it, so each copy starts from the last emitted state.
 * At start, the button is enabled and the confirmation text shown only when the navigation
 * arguments carry a date. Input is parsed into birthDate. sendData sends that date along with the
 * other profile fields from the arguments and reports the outcome as events. The nested factory
 * injects its dependencies from the app component on each create call.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ScreenViewModel(
    private val navArgs: BirthDateBottomDialogFragment.NavArgs,
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val userUseCase: ProfileInteractor,
) : BaseScreenViewModel() {

    private val mutableState = MutableLiveData<EditBirthDateViewState>()
    val state = mutableState as LiveData<EditBirthDateViewState>

    private var currentState = EditBirthDateViewState()
    /**
     * Holds the last parsed date. It starts from the arguments and becomes null when input does
     * not parse, which makes sendData do nothing.
     */
    private var birthDate = navArgs.birthDate

    init {
        currentState = currentState.copy(
            type = if (navArgs.birthDate == null) EditBirthDateViewState.ButtonState.DISABLED
            else EditBirthDateViewState.ButtonState.ENABLED,
            isConfirmVisible = navArgs.birthDate != null
        )
        // Emitted directly because currentState has already been assigned above.
        mutableState.emit(currentState)
    }

    /** A valid date enables the confirm button; the question hint replaces the confirmation text. */
    fun emitInput(input: TextOrNumberValue) {
        birthDate = input.text.toDateTimeOrNull()
        setState(currentState.copy(
            type = if (birthDate == null) EditBirthDateViewState.ButtonState.DISABLED else EditBirthDateViewState.ButtonState.ENABLED,
            isConfirmVisible = false
        ))
    }

    /** Saves the birth date to the profile; success closes the sheet, an error re-enables the button. */
    fun sendData() {
        val date = birthDate ?: return
        // On success the button stays LOADING; only the error path sets it back to ENABLED.
        setState(currentState.copy(type = EditBirthDateViewState.ButtonState.LOADING))
        // Name, sex and email are passed unchanged from the arguments; only the date comes from
        // input.
        userUseCase.updateProfile(navArgs.name, date, navArgs.sex, navArgs.email, null)
            .schedulersIoToMain(schedulersProvider)
            .smartSubscribeSingle(
                onSuccess = { mutableEvents.emit(EmptyItem) },
                onError = { err, _ ->
                    setState(currentState.copy(type = EditBirthDateViewState.ButtonState.ENABLED))
                    mutableEvents.emit(ErrorState(err))
                },
                context = context
            ).disposeOnDestroy()
    }

    private fun setState(state: EditBirthDateViewState) {
        currentState = state
        mutableState.emit(state)
    }

    class ViewModelFactory(private val navArgs: BirthDateBottomDialogFragment.NavArgs) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var userUseCase: ProfileInteractor

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            // The unchecked cast assumes the requested class is ScreenViewModel or a supertype of
            // it.
            return ScreenViewModel(
                navArgs,
                schedulersProvider,
                context,
                userUseCase,
            ) as T
        }
    }

}
