package unnamed

/**
 * What a tapped notification without a known deeplink does once the user is signed in: it opens
 * the notifications list.
 */
class DefaultPushAction(private val viewModel: SingleActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.router.navigateTo("NOTIFICATIONS_SCREEN", null)
    }
}
