package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class MirPassViewModel(
    private val schedulersProvider: SchedulersProvider,
    private val context: Context,
    private val mirPassUseCase: MirPassDigestInteractor,
    private val router: ScreenResultRouter
) : BaseViewModel(context.getString(R.string.screen_title_linked_card)) {

    /**
     * Seeded with a default so updateData always finds a value to copy.
     */
    private val mutableData = MutableLiveData<MirPassData>(MirPassData())

    val data: LiveData<MirPassData> = mutableData

    init {
        // Runs during construction, so observers see the prefix from their first value.
        updateData { mirPassData ->
            mirPassData.copy(
                prefix = formatPrefix()
            )
        }
    }

    private fun formatPrefix(): String {
        // Example: a stored phone "79001234567" yields "+79001234567".
        return "+%s".format(mirPassUseCase.userRepository.getPhone())
    }

    /**
     * Does nothing when the current value is null; setValue must run on the main thread.
     */
    private fun updateData(block: (MirPassData) -> MirPassData) {
        mutableData.value?.let { old ->
            mutableData.value = block(old)
        }
    }

    class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var schedulersProvider: SchedulersProvider
        @Inject
        lateinit var context: Context
        @Inject
        lateinit var mirPasUseCase: MirPassDigestInteractor
        @Inject
        lateinit var rootRouter: ScreenResultRouter

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (AppContextHolder.component.second.screenInjectorHolder.get() as ScreenInjector).inject3(this)
            return MirPassViewModel(schedulersProvider, context, mirPasUseCase, rootRouter) as T
        }
    }
}
