/*
 * Function wrapper that forwards a list to signatureHelper.signature and returns its result.
 */
package unnamed

class SignatureFunctionRef(private val signatureHelper: SignatureHelper) : (List<Any?>) -> Any? {
    override fun invoke(list: List<Any?>): Any? {
        return signatureHelper.signature(list)
    }
}
