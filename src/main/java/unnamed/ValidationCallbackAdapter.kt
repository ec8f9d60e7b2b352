/*
 * Open ResultListener2 that passes each result unchanged to the onValidate lambda.
 */
package unnamed

open class ValidationCallbackAdapter(
    private val onValidate: (TextSource) -> Unit
) : ResultListener2 {

    override fun onResult(result: TextSource) {
        onValidate.invoke(result)
    }
}
