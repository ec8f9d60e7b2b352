/*
 * Lets callers attach focus listeners and text watchers to a text input and read its extracted
 * text.
 */
package unnamed

import android.text.TextWatcher
import android.view.View

interface TextInputHost {
    fun setOnFocusChangeListener(l: View.OnFocusChangeListener?)
    fun getExtractedText(): String
    fun addTextWatcher(watcher: TextWatcher)
}
