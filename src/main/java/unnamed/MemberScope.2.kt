package unnamed

interface MemberScope : DescriptorResolver {
    val functionNames: Set<DeclarationDescriptor>

    val variableNames: Set<DeclarationDescriptor>

    val classifierNames: Set<DeclarationDescriptor>?

    fun getContributedFunctions(name: DeclarationDescriptor, location: LookupLocation): Collection<SimpleFunctionDescriptor>

    fun getContributedVariables(name: DeclarationDescriptor, location: LookupLocation): Collection<PropertyDescriptor>

    /**
     * Every name set is empty, and classifierNames here is never null.
     */
    object EmptyMemberScope : BaseMemberScope() {
        override val functionNames: Set<DeclarationDescriptor>
            get() = emptySet()
        override val variableNames: Set<DeclarationDescriptor>
            get() = emptySet()
        override val classifierNames: Set<DeclarationDescriptor>?
            get() = emptySet()
    }

    /**
     * Shared filter, so callers need not allocate their own accept-all lambda.
     */
    companion object {
        /** Name filter that accepts every name. */
        val ALWAYS_TRUE: Function1<DeclarationDescriptor, Boolean> = { true }
    }
}
