/*
 * Holds one rule: either a single Name or a collection of names (the primary constructor also
 * takes a declaringType regex), the LabelSource checks to apply, and an additional check. The
 * additional check returns a message string or null. Each internal constructor fills only one of
 * name and nameList and leaves the other and declaringType null.
 */
package unnamed

class NameChecks(
    val name: Name?,
    val declaringType: Regex?,
    val nameList: Collection<Name>?,
    val additionalChecks: (FunctionDescriptor) -> String?,
    vararg val checks: LabelSource
) {
    /**
     * The spread operator passes the array elements as the vararg checks.
     */
    internal constructor (name: Name, checks: Array<LabelSource>, additionalChecks: (FunctionDescriptor) -> String? = EmptyAdditionalCheck,) : this(name, null, null, additionalChecks, *checks)
    internal constructor (nameList: Collection<Name>, checks: Array<LabelSource>, additionalChecks: (FunctionDescriptor) -> String? = EmptyNameListCheck,) : this(null, null, nameList, additionalChecks, *checks)

    /**
     * Default additional checks: both objects return null for every descriptor, so they never
     * contribute a message.
     */
    object EmptyAdditionalCheck: (FunctionDescriptor) -> String? {
        override fun invoke(p1: FunctionDescriptor): String? = null
    }

    object EmptyNameListCheck: (FunctionDescriptor) -> String? {
        override fun invoke(p1: FunctionDescriptor): String? = null
    }
}
