/*
 * Bottom sheet that offers photo, camera, file and cancel choices. Tapping a choice passes its
 * PickerType to the parent fragment when that parent implements OnFilePickedListener, then closes
 * the sheet. The options getter builds a new list on each read, so camera support is checked every
 * time.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.annotation.StringRes

class FilePickerDialog : OptionsBottomSheetFragment() {

    override val layoutId: Int
        get() = 2131099842

    override val fragmentTag: String
        get() = "FilePickerDialogFragment"

    override val isCancelable: Boolean
        get() = false

    override val title: String
        get() = getString(2131886435)

    override val subtitle: String?
        get() = null

    override fun onPrepare() {

    }

    override fun onStart() {
        super.onStart()
    }

    override val options: List<Option>
        get() {
            val options = arrayListOf<Option>()

            options.add(createOption(PickerType.CHOOSE_PHOTO))
            // The camera choice is added only when the device reports a camera. The list therefore
            // holds four entries with a camera and three without one.
            if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                options.add(createOption(PickerType.MAKE_PHOTO))
            }
            options.add(createOption(PickerType.CHOOSE_FILE))
            options.add(createOption(PickerType.CANCEL))

            return options
        }

    private fun createOption(type: PickerType): Option {
        // A parent that does not implement OnFilePickedListener gets no callback, but the sheet
        // still dismisses.
        return Option(getString(type.titleId), android.R.color.black) {
            (parentFragment as? OnFilePickedListener)?.onTypePicked(type)
            dismiss()
        }
    }

    interface OnFilePickedListener {
        fun onTypePicked(type: PickerType)
    }

    /**
     * Each type carries the string resource used as its option title.
     */
    enum class PickerType(@StringRes val titleId: Int) {
        CHOOSE_PHOTO(R.string.file_picker_photo),
        MAKE_PHOTO(R.string.file_picker_photo_camera),
        CHOOSE_FILE(R.string.file_picker_file),
        CANCEL(R.string.cancel)
    }
}
