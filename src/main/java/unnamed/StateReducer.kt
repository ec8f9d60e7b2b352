/*
 * Sets the name field of the new state from a TextSource and keeps newState's other fields. Text
 * always gives Error. Number gives Valid only when its text equals the old name, and Invalid
 * otherwise.
 */
package unnamed

class StateReducer(private val result: TextSource) :
    (InputFieldsNewState, InputFieldsOldState) -> InputFieldsNewState {
    override fun invoke(
        newState: InputFieldsNewState,
        oldState: InputFieldsOldState
    ) = newState.copy(
        name = when (result) {
            is TextSource.Text -> NameValidationResult.Error(result.text)
            is TextSource.Number -> {
                val oldName = oldState.name
                when (oldName == result.text) {
                    true -> NameValidationResult.Valid()
                    false -> NameValidationResult.Invalid(result.text)
                }
            }
        }
    )
}
