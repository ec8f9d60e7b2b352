/*
 * Key pairing a name with a signature string: equality and hashing use both fields, so two
 * instances match only when name and signature are both equal.
 */
package unnamed

internal class NameAndSignature(private val name: Name, private val signature: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NameAndSignature) {
            return false
        }

        return name == other.name && signature == other.signature
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Example: a name hash of 2 and a signature hash of 5 give 31*2+5 = 67.
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun toString(): String {
        return "NameAndSignature(name=$name, signature=$signature)"
    }
}
