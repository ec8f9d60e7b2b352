/*
 * Dialog that lists male and female choices. If the parent fragment implements Listener, it is
 * told which one was picked and then, through onDismiss, that the dialog has closed.
 */
package unnamed

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.redmadrobot.domain.model.user.Sex

/**
 * Фрагмент с диалогом выбора пола
 */
class SexDialogFragment : BaseItemsDialogFragment() {

    @StringRes
    private val titleRes = R.string.dialog_sex_title

    override val themeRes: Int
        get() = 2131099842

    override val title: String
        get() = getString(titleRes)

    override val subtitle: String?
        get() = null

    override fun getFragmentTag(): String {
        return "SexDialogFragment"
    }

    override fun getItems(): List<BaseItemsDialogFragment.Item> {
        return listOf(
            createSexItem(Sex.MALE),
            createSexItem(Sex.FEMALE)
        )
    }

    /**
     * Each item's label comes from chooserName; a tap reports the choice before calling dismiss,
     * so onSexSelected comes before onDismissed.
     */
    private fun createSexItem(sex: Sex) = BaseItemsDialogFragment.Item(sex.chooserName(requireContext()), android.R.color.black) {
        (parentFragment as? Listener)?.onSexSelected(sex)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // onDismissed fires on every close, including the one that follows a selection.
        super.onDismiss(dialog)
        (parentFragment as? Listener)?.onDismissed()
    }

    override fun isCancelable() = false

    interface Listener {
        /**
         * Пол выбран
         */
        fun onSexSelected(sex: Sex)

        /**
         * Диалог закрыт
         */
        fun onDismissed()
    }
}
