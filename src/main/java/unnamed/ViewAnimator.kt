package unnamed

/**
 * How the views of one state appear and disappear when the screen state changes.
 */
interface ViewAnimator<T : Enum<T>> {
    fun onStateEnter(state: ViewGroupState<T>, nextState: ViewGroupState<T>?)

    fun onStateExit(state: ViewGroupState<T>, nextState: ViewGroupState<T>?)
}
