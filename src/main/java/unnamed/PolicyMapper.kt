/*
 * Rx mapper that copies the policy into the owner's initial state, stores that copy back on the
 * owner and returns it.
 */
package unnamed

import io.reactivex.functions.Function

class PolicyMapper(private val owner: PhoneInputViewModel) : Function<PolicyModel.Policy, PolicyModel.State> {
    override fun apply(policy: PolicyModel.Policy): PolicyModel.State {
        return owner.initialState.copy(policy = policy).also {
            owner.initialState = it
        }
    }
}
