/*
 * Encodes a string as UTF-8 bytes and returns the SHA-256 digest that the signature helper
 * computes for them.
 */
package unnamed

class Sha256Function(
    private val helper: SignatureHelper
) : (String) -> ByteArray {

    override fun invoke(dataString: String): ByteArray =
        helper.computeSha256(dataString.toByteArray(charset = Charsets.UTF_8))
}
