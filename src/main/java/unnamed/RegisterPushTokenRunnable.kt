/*
 * RxJava action that, when nothing is unread, fetches the Firebase messaging token and passes it
 * to the messaging helper to show a notification.
 */
package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.functions.Action as CompletableAction

class RegisterPushTokenRunnable(val owner: MainViewModel) : CompletableAction {
    override fun run() {
        // The token request is asynchronous. The notification is only shown from the success
        // listener, after run has already returned.
        if (owner.pushUseCase.repository.hasUnread().not()) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener(
                    OnSuccessListener(fun(token: String) {
                        MessagingHelper.requireInstance().showNotification(owner.context, token)
                    })
            )
        }
    }
}
