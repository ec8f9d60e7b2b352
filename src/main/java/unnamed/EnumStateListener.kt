package unnamed

/**
 * Both hooks do nothing, so state changes pass through untouched.
 */
class EnumStateListener<T : Enum<T>> : ViewAnimator<T> {
    override fun onBeforeStateChange(state: ViewGroupState<T>, to: ViewGroupState<T>?) {}
    override fun onAfterStateChange(state: ViewGroupState<T>, to: ViewGroupState<T>?) {}
}
