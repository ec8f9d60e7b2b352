/*
 * Callbacks an item raises on selection with two optional keys, on an error, and when a view's
 * visibility changes.
 */
package unnamed

import android.view.View

interface ItemActionListener {

    fun onSelect(position: Int, translationKey: String?, languageKey: String?)

    fun onError(details: String)

    fun onVisibilityChanged(view: View?, isVisible: Boolean)
}
