package unnamed

import androidx.fragment.app.Fragment
import com.redmadrobot.app.utils.keyboard.FragmentKeyboardListenerObserver

/**
 * Keyboard height changes and hiding reach the fragment while its view is started (the activity's
 * keyboard detector reports them).
 */
fun Fragment.addKeyboardListener(
    onKeyboardListener: ((Int) -> Unit)? = null,
    onStopListener: (() -> Unit)? = null
) {
    viewLifecycleOwner.lifecycle.addObserver(FragmentKeyboardListenerObserver(this, onKeyboardListener, onStopListener))
}
