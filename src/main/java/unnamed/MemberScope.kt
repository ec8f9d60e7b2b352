/*
 * Declares lookups of classifiers, functions and variables by name, along with sets of names, plus
 * two implementations that find nothing. Empty implements every member itself, returning null from
 * getClassifier and empty collections everywhere else. EmptyMemberScope overrides only the three
 * name sets and inherits the rest from BaseMemberScope. ALWAYS_TRUE is a filter that accepts every
 * descriptor.
 */
package unnamed

interface MemberScope : DescriptorResolver {
   fun getClassifier(name: Name): ContentDescriptor?

   fun getFunctionNames(): Set<Name>

   fun getFunctions(name: Name): Collection<OffersGroupContract>

   fun getVariableNames(): Set<Name>

    /**
     * Nullable, although both implementations here return an empty set rather than null.
     */
    val classifierNames: Set<DeclarationDescriptor>?

    fun getContributedFunctions(name: DeclarationDescriptor, location: LookupLocation): Collection<SimpleFunctionDescriptor>

    fun getContributedVariables(name: DeclarationDescriptor, location: LookupLocation): Collection<PropertyDescriptor>

   /**
    * Usable wherever a scope is required but nothing should be found; getClassifier is the only
    * member that answers with null.
    */
   public object Empty : MemberScope {
      override fun getClassifier(name: Name): ContentDescriptor? {
         return null
      }

      override fun getFunctionNames(): Set<Name> {
         return emptySet()
      }

      override fun getFunctions(name: Name): Collection<OffersGroupContract> {
         return emptyList()
      }

      override fun getVariableNames(): Set<Name> {
         return emptySet()
      }

      override val classifierNames: Set<DeclarationDescriptor>?
         get() = emptySet()

      override fun getContributedFunctions(name: DeclarationDescriptor, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
         return emptyList()
      }

      override fun getContributedVariables(name: DeclarationDescriptor, location: LookupLocation): Collection<PropertyDescriptor> {
         return emptyList()
      }
   }

    /**
     * Apart from the three name sets, every lookup comes from BaseMemberScope, so its results
     * depend on that class.
     */
    object EmptyMemberScope : BaseMemberScope() {
        override fun getFunctionNames(): Set<Name>
            = emptySet()
        override fun getVariableNames(): Set<Name>
            = emptySet()
        override val classifierNames: Set<DeclarationDescriptor>?
            get() = emptySet()
    }

    companion object {
        /** Name filter that accepts every name. */
        val ALWAYS_TRUE: Function1<DeclarationDescriptor, Boolean> = { true }
    }
}
