/*
 * Wraps a member's name and descriptor into one string key, and equality and hashing depend only
 * on that string. The factories join the parts differently: create puts a '#' between them, while
 * fromNameAndDesc joins them directly. Because of this, the same pair built both ways compares
 * unequal.
 */
package unnamed

internal class MemberSignature private constructor(val signature: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MemberSignature && signature == other.signature
    }

    override fun hashCode(): Int = signature.hashCode()

    override fun toString(): String = "MemberSignature(signature=$signature)"

    companion object {
        fun create(name: String, desc: String): MemberSignature = MemberSignature("$name#$desc")

        /**
         * Methods go through fromNameAndDesc, giving e.g. "foo()V", while fields go through
         * create, giving "x#I".
         */
        fun fromSignature(signature: JvmMemberSignature): MemberSignature =
                when (signature) {
                    is JvmMemberSignature.MethodSignature -> fromNameAndDesc(signature.name, signature.desc)
                    is JvmMemberSignature.FieldSignature -> create(signature.name, signature.desc)
                }

        fun fromProto(nameResolver: NameResolver, signature: ProtoBufSignatures.Signature): MemberSignature {
            return fromNameAndDesc(nameResolver.getString(signature.name), nameResolver.getString(signature.desc))
        }

        // Name and descriptor are joined without a separator.
        fun fromNameAndDesc(name: String, desc: String): MemberSignature = MemberSignature("$name$desc")
    }
}
