/*
 * Maps each policy list to a Loaded screen state with true as second argument.
 */
package unnamed

object PolicyListMapper : n46<List<PolicyMenuItem>, PolicyScreenState> {
    override fun apply(policy: List<PolicyMenuItem>): PolicyScreenState {
        return PolicyScreenState.Loaded(policy, true)
    }
}
