/*
 * Routes a TextOrNumberValue to one of two optional callbacks. Text values go to onSuccess, and
 * numbered values go to onError with their index. Any other value, or a null callback, does
 * nothing.
 */
package unnamed

class ResultDispatcher(
    private val onSuccess: SingleArgFunction<String, Unit>?,
    private val onError: Function2<String, Int, Unit>?
) : SingleArgFunction<TextOrNumberValue, Unit> {

    override fun invoke(result: TextOrNumberValue) {
        when (result) {
            is TextOrNumberValue.TextValue -> onSuccess?.invoke(result.text)
            is TextOrNumberValue.NumberedTextValue -> onError?.invoke(result.text, result.index)
            else -> {}
        }
    }
}
