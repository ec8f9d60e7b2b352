package unnamed

/**
 * A swipe up on the top error view hides it.
 */
class TopErrorSwipeUpListener(private val activity: BaseTopErrorActivity) : () -> Unit {
    override fun invoke() {
        activity.onDismiss2()
    }
}
