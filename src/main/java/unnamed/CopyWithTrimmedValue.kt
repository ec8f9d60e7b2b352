/*
 * Replaces the form state's value with the captured string passed through W(), and keeps a null
 * string as null.
 */
package unnamed

class CopyWithTrimmedValue(private val value: String?) : (InputFormState) -> InputFormState {
    override fun invoke(state: InputFormState): InputFormState {
        return state.copy(value = value?.W()?.toString())
    }
}
