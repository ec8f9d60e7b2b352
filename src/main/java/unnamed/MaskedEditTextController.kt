/*
 * Wires a masked edit text: plain text watchers collect in a multiplexer, which a mask watcher,
 * when set, wraps as its delegate; otherwise the multiplexer listens to the field directly.
 * Extracted text falls back to the field's raw text while no masked value is stored. editText is
 * lateinit and must be assigned before watchers or text are used.
 */
package unnamed

import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.app.ui.auth.userdata.MaskedHintEditText

class MaskedEditTextController : TextInputHost {

    lateinit var editText: MaskedHintEditText
    @JvmField
    var extractedText: String? = null
    var isValid: Boolean? = null
    var onClear: (() -> Unit)? = null

    private val focusState = TextInputErrorHelper()
    private val textWatchers = TextWatcherMultiplexer()
    private val focusListeners = FocusListenerList()
    private var activeWatcher: MaskResult? = null
    private var inputLayout: TextInputLayout? = null

    /**
     * True only on ACTION_UP at or past the right drawable's left edge, and false with no right
     * drawable; e.g. width 400, icon 48, paddingEnd 16 gives 336.
     */
    val MotionEvent.isClearIconTouched: Boolean
        get() = editText.compoundDrawables[2]?.bounds?.let { bounds ->
            val clearIconOffsetLeft = editText.width - bounds.width() - editText.paddingEnd

            action == MotionEvent.ACTION_UP && x >= clearIconOffsetLeft
        } ?: false

    override fun setOnFocusChangeListener(focusListener: View.OnFocusChangeListener?) {
        focusListener?.let { focusListeners.listeners.add(it) }
    }

    override fun addTextWatcher(watcher: TextWatcher) {
        // A MaskWatcher replaces the current mask setup; any other watcher joins the multiplexer.
        when (watcher is MaskWatcher) {
            true -> setMaskWatcher(watcher)
            false -> textWatchers.watchers.add(watcher)
        }
    }

    override fun getExtractedText(): String = this.extractedText ?: editText.text.toString()

    // the plain text watchers are chained behind the mask watcher, or attached directly when there is none
    fun setMaskWatcher(maskWatcher: MaskWatcher?) {
        activeWatcher = null
        extractedText = null
        // Removing the multiplexer first stops it being registered twice when it is re-added.
        editText.removeTextChangedListener(textWatchers)
        editText.addTextChangedListener(maskWatcher?.also {
            it.delegate = textWatchers
        } ?: textWatchers)
    }

}
