/*
 * A TypeHolder that can also report its TypeSignature through getSignature.
 */
package unnamed

interface SignatureOwner : TypeHolder {
    fun getSignature(): TypeSignature
}
