/*
 * Copies the given SearchParams with its text replaced by the trimmed query; a null query stays
 * null.
 */
package unnamed

class QueryCopyFunction(private val text: String?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val params = p1 as SearchParams
        return params.copy(text = text?.trim())
    }
}
