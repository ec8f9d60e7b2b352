package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom-sheet dialogs; subclasses react to their view model's events.
 */
abstract class BaseFragment4 : BottomSheetDialogFragment() {

    open fun handleEvent(event: SingleEvent) {
    }
}
