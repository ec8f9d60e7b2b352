package unnamed

import com.google.firebase.messaging.FirebaseMessaging

class RegisterPushTokenRunnable(val owner: MainViewModel) : CompletableAction {
    override fun run() {
        // Fetches a token only when none is registered. Registration happens asynchronously, and
        // only on success.
        if (owner.pushUseCase.repository.isTokenRegistered().not()) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener(
                    SuccessListener(fun(token: String) {
                        MessagingHelper.Companion.getInstance().registerToken(owner.context, token)
                    })
            )
        }
    }
}
