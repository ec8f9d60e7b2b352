package unnamed

interface MemberScope {
   /**
    * Returns null when no classifier has this name.
    */
   fun getClassifier(name: Name): ContentDescriptor?

   fun getFunctionNames(): Set<Name>

   fun getFunctions(name: Name): Collection<OffersGroupContract>

   fun getVariableNames(): Set<Name>

   /**
    * Scope with no members: every lookup gives null or an empty collection.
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
   }
}
