/*
 * Something that exposes one Android View through a read-only property.
 */
package unnamed

import android.view.View

interface ViewProvider {
    val view: View
}
