/*
 * Sends each TextWatcher callback on to every watcher in the inherited listeners collection, in
 * its iteration order, with the arguments unchanged. Registering this single watcher on a text
 * field therefore serves all of them.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

internal class TextWatcherMultiplexer : ListenerList<TextWatcher>(), TextWatcher {

    override fun afterTextChanged(s: Editable?) = listeners.forEach { listener ->
        listener.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        listeners.forEach { listener ->
            listener.beforeTextChanged(s, start, count, after)
        }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
        listeners.forEach { listener ->
            listener.onTextChanged(s, start, before, count)
        }
}
