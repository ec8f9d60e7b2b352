/*
 * No-argument function reference that hides the keyboard by passing its TextInputEditText receiver
 * to DimensionUtils.hideKeyboardFromView.
 */
package unnamed

import com.google.android.material.textfield.TextInputEditText

class HideKeyboardFunction(target: TextInputEditText) : FunctionReference(0,
        target, DimensionUtils::class.java, "hideKeyboard", "hideKeyboard(Landroid/view/View;)V", 1), NoArgFunction<Unit> {
    override fun invoke() {
        DimensionUtils.hideKeyboardFromView(receiver as TextInputEditText)
    }
}
