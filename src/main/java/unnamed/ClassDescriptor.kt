/*
 * Declares a read-only view of a class declaration: its kind, expect, external, inline and data
 * flags, declared members, constructors, sealed subclasses, nested names, qualified name and
 * supertypes.
 */
package unnamed

interface ClassDescriptor : CombinedCallback, Declaration, Annotated {
    /**
     * Kind of the declaration.
     */
    fun getKind(): ArtifactKind

    val isExpect: Boolean

    val isExternal: Boolean

    val isInline: Boolean

    fun isData(): Boolean

    fun getOriginal(): ClassDescriptor

    fun getDeclaredMembers(): Collection<TypeWithArguments>

    fun getConstructors(): Collection<ContentDescriptor>

    fun getSealedSubclasses(): Collection<OffersGroupContract>

    fun getNestedClassNames(): Collection<Name>

    fun getFqName(): QualifiedInstance

    fun getSupertypes(): Collection<TypeDescriptor>
}
