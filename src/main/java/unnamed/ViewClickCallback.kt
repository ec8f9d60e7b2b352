/*
 * Single-method click callback that receives the clicked view as non-null.
 */
package unnamed

import android.view.View

interface ViewClickCallback {
    fun onClick(v: View)
}
