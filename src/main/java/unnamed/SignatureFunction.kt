/*
 * A function wrapper that passes a parameter list to the helper's signature.
 */
package unnamed

class SignatureFunction(private val helper: SignatureHelper) : (List<Any>) -> Any? {
    override fun invoke(param: List<Any>): Any? = helper.signature(param)
}
