/*
 * A ViewAnimator whose enter and exit callbacks both do nothing, for any enum state type.
 */
package unnamed

class EnumStateListener<T : Enum<T>> : ViewAnimator<T> {
    override fun onStateEnter(state: ViewGroupState<T>, to: ViewGroupState<T>?) {}
    override fun onStateExit(state: ViewGroupState<T>, to: ViewGroupState<T>?) {}
}
