/*
 * Singleton no-argument action whose invoke does nothing, for callers that need an action.
 */
package unnamed

object NoOpAction2 : NoArgLambda {
    override fun invoke() {
    }
}
