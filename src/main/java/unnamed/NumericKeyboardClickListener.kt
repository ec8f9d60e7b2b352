/*
 * Each click runs the given action and ignores the clicked view. The keyboard and index arguments
 * are not stored.
 */
package unnamed

import android.view.View

import com.redmadrobot.app.view.NumericKeyboard

/**
 * Слушатель нажатия на клавишу [NumericKeyboard].
 */
class NumericKeyboardClickListener(
		keyboard: NumericKeyboard,
		index: Int,
		private val action: () -> Unit)
	: View.OnClickListener {

	override fun onClick(view: View) = action()
}
