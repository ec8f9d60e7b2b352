/*
 * Each click navigates the owner's root router to NOTIFICATIONS_SCREEN, passing null as the second
 * argument.
 */
package unnamed

import android.view.View

class NotificationsClickListener(private val owner: FeedFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.viewModel.rootRouter.navigate(
            "NOTIFICATIONS_SCREEN", null
        )
    }
}
