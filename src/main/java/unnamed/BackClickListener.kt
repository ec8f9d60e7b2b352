/*
 * On any click, asks the fragment's view model router to exit.
 */
package unnamed

import android.view.View

class BackClickListener(private val fragment: PrizesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.router.exit()
    }
}
