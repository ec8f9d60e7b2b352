/*
 * View holder that exposes its item view through ViewProvider's view property.
 */
package unnamed

import android.view.View

internal class ViewContainerHolder(override val view: View) : ItemViewHolderBase(view), ViewProvider
