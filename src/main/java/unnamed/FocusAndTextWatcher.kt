/*
 * One listener type for both focus changes and text changes.
 */
package unnamed

import android.text.TextWatcher
import android.view.View

interface FocusAndTextWatcher : View.OnFocusChangeListener, TextWatcher
