/*
 * Builds the new input state by classifying the email text against the old state; no other field
 * changes.
 */
package unnamed

/**
 * Reduces screen's state into current state
 */
internal class ScreenStateReducer(private val source: TextSource) :
    Function2<InputFieldsNewState, InputFieldsOldState, InputFieldsNewState> {

    override fun invoke(receiver: InputFieldsNewState, oldState: InputFieldsOldState): InputFieldsNewState {
        val text = source.text
        return receiver.copy(
            email = when {
                oldState.email == text -> LoadableValue.Unchanged()
                InputValidator.hasAllParts(text) && source is TextSource.Valid -> LoadableValue.Correct(text)
                else -> LoadableValue.Edited(text)
            }
        )
    }
}
