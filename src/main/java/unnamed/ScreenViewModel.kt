package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import javax.inject.Inject

class ScreenViewModel(
    private val navArgs: BirthDateBottomDialogFragment.NavArgs,
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val userUseCase: ProfileInteractor,
) : BaseScreenViewModel() {

    private val mutableState = tk<BirthDateScreenState>()
    val state = mutableState as LiveData<BirthDateScreenState>

    private var currentState = BirthDateScreenState()

    init {
        currentState = currentState.copy(
            setBirthDateType = if (navArgs.birthDate == null) BirthDateScreenState.SetBirthDateType.DISABLED
            else BirthDateScreenState.SetBirthDateType.ENABLED
        )
        // A null birth date disables setting it; otherwise it is enabled. The first state is
        // emitted at once.
        emit(mutableState, currentState)
    }

    class ViewModelFactory(private val navArgs: BirthDateBottomDialogFragment.NavArgs) : cl.d() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var userUseCase: ProfileInteractor

        override fun <T : bl?> a(modelClass: Class<T>): T {
            // The lateinit fields are injected on every call, before construction uses them.
            AppContextHolder
                .getHelper()
                .appComponent()
                .authComponent()
                .get()
                .injectAuthModule(this)
            // Always returns a ScreenViewModel, cast without checking modelClass.
            return ScreenViewModel(
                navArgs,
                schedulersProvider,
                context,
                userUseCase,
            ) as T
        }
    }

}
