/*
 * Holds the linked-card form state as one immutable MirPassData in LiveData, replacing it with a
 * copy on every edit. The init block fills the phone prefix before any setter is called. The
 * nested factory injects its dependencies and then builds the view model from them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class MirPassViewModel(
    val schedulersProvider: SchedulersProvider,
    val context: Context,
    val mirPassUseCase: MirPassDigestInteractor,
    val router: ScreenResultRouter
) : BaseViewModel(context.getString(R.string.screen_title_linked_card)) {

    /**
     * Seeded with a default value so updateData always has something to copy; if it held null,
     * every update would be silently skipped.
     */
    val mutableData = MutableLiveData<MirPassData>(MirPassData())

    val data: LiveData<MirPassData> = mutableData

    init {
        updateData { mirPassData ->
            mirPassData.copy(
                prefix = formatPrefix()
            )
        }
    }

    fun formatPrefix(): String {
        // Example: a stored phone of 12345 gives the prefix "+12345".
        return "+%s".format(mirPassUseCase.userRepository.getPhone())
    }

    private fun updateData(block: (MirPassData) -> MirPassData) {
        // Setting value directly is only allowed on the main thread, so every setter must be
        // called there.
        mutableData.value?.let { old ->
            mutableData.value = block(old)
        }
    }

    fun setName(name: String) = updateData { it.copy(name = name) }

    fun setSurname(surname: String) = updateData { it.copy(surname = surname) }

    fun setMid(mid: String) = updateData { it.copy(mid = mid) }

    fun setCode(code: String) = updateData { it.copy(code = code) }

    fun setAgreementChecked(isChecked: Boolean) = updateData { it.copy(isAgreementChecked = isChecked) }

    /**
     * The dialer opens with the number filled in; no call permission is needed.
     */
    fun openPhneNumberDialer() {
        val uri = Uri.parse("tel:" + context.getString(R.string.common_mir_pass_support_phone))
        // NEW_TASK is needed because context need not be an activity. Starting an activity from a
        // non-activity context without this flag throws.
        context.startActivity(Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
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
            // This must run first to fill the lateinit fields; reading any of them earlier throws
            // UninitializedPropertyAccessException.
            MirPassListComponent.holder.get().inject(this)
            return MirPassViewModel(schedulersProvider, context, mirPasUseCase, rootRouter) as T
        }
    }
}
