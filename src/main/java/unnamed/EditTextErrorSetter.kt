/*
 * Callback that puts the owner's masked field into the error state and shows a message looked up
 * by resource id.
 */
package unnamed

internal class EditTextErrorSetter(
    private val owner: MaskedEditTextController
) : ((String, Int) -> Unit) {

    /**
     * The message argument is not used; the text comes only from the id.
     */
    override fun invoke(message: String, _messageId: Int) {
        val errorText = owner.editText.context.getString(_messageId)
        // This line throws if maskState is still null when the callback runs.
        val maskState = owner.maskState!!
        maskState.state = InputState.ERROR
        maskState.setMessage(errorText)
    }
}
