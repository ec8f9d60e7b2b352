/*
 * Click listener that exits through the fragment's view-model router, whichever view was clicked.
 */
package unnamed

import android.view.View

class FragmentClickListener(private val fragment: CloseableScreenFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.router.exit()
    }
}
