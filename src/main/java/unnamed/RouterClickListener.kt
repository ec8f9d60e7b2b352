/*
 * Click listener that exits the current screen through the router of the fragment's view model.
 */
package unnamed

import android.view.View

public class RouterClickListener(private val owner: NotificationsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.viewModel.router.exit();
    }
}
