package com.redmadrobot.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Обычный AppCompatEditText при нажатии на кнопку "назад"
 * закрывает клавиатуру, но, даже после закрытия,
 * курсор остаётся в поле ввода.
 * В данном компоненте, курсор будет покидать поле сразу после
 * скрытия клавиатуры.
 */
class ClearFocusAppCompatEditText(
        context: Context,
        attrs: AttributeSet
) : AppCompatEditText(context, attrs) {
    @SuppressLint("RestrictedApi")
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Focus is cleared first; the event still goes to super, so the keyboard closes as
            // usual.
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
