/*
 * Function object that forwards a view and its focus flag to the wrapped watcher's onFocusChange.
 */
package unnamed

import android.view.View

class FocusChangeFunction(watcher: FocusAndTextWatcher) :
    FunctionReference(2, watcher, FocusAndTextWatcher::class.java, "onFocusChange", "onFocusChange(Landroid/view/View;Z)V", 0),
    Function2<View, Boolean, Unit> {

    override fun invoke(view: View, bool: Boolean) =
        (receiver as FocusAndTextWatcher).onFocusChange(view, bool)
}
