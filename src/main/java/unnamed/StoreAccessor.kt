/*
 * Looks up class descriptors by identifier or qualifier and checks whether a name is allowed.
 */
package unnamed

interface StoreAccessor {
    fun findAll(flags: QualifiedInstance): Collection<ClassDescriptor2>

    fun isAllowed(qualifiedInstance: QualifiedInstance, name: Name): Boolean

    fun find(key: ClassIdentifier): ClassDescriptor2?
}
