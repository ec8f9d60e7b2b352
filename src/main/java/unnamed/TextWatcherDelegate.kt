/*
 * Forwards each TextWatcher callback, with its arguments unchanged, to the watcher
 * TextWatcherOwner.getWatcher returns. The lookup repeats on every call, so the current watcher
 * always receives the event.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class TextWatcherDelegate(
    private val owner: TextWatcherOwner
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        TextWatcherOwner.getWatcher(owner).afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        TextWatcherOwner.getWatcher(owner).beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        TextWatcherOwner.getWatcher(owner).onTextChanged(s, start, before, count)
    }
}
