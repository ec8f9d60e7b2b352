/*
 * When the dialog closes, this moves keyboard focus back to the birthday input of UserDataFillView
 * and then turns that field's validation flag on.
 */
package unnamed

import android.content.DialogInterface
import kotlinx.android.synthetic.main.fragment_user_data_fill.*

class BirthdayDismissListener2 constructor(private val fragment: UserDataFillView) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        fragment.fragment_user_data_fill_input_birthday.setKeyboardFocusViewImmediate()
        fragment.fragment_user_data_fill_input_birthday.setNeedToValidateFlag(true)
    }

}
