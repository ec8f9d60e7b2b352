/*
 * A no-argument callback that passes its stored message to action.
 */
package unnamed

class MessageAction(
    private val message: String,
    feature: String,
    team: String,
    private val action: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        action(message)
    }
}
