/*
 * On dialog dismiss, looks up the profile fragment's birthday input and passes it to
 * setKeyboardFocusViewImmediateFromDialog. requireView throws if the fragment has no view.
 */
package unnamed

import android.content.DialogInterface

import com.redmadrobot.app.view.basetextinput.BaseTextInputView

class BirthdayDismissListener(private val fragment: ProfileFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        val view =
            fragment.requireView().findViewById<BaseTextInputView>(R.id.fragment_profile_birthday_edit_text)
        setKeyboardFocusViewImmediateFromDialog(view)
    }
}
