/*
 * Forwards each Boolean it receives to setNetworkEnable, serving as a (Boolean) -> Unit callback.
 */
package unnamed

class NetworkToggleFunction constructor(private val viewModel: BaseScreenViewModel) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        viewModel.setNetworkEnable(b)
    }
}
