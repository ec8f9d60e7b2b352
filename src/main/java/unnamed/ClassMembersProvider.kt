/*
 * Declares a lookup for a class descriptor's functions, properties by name, nested class types and
 * constructor names. A no-op implementation is included.
 */
package unnamed

interface ClassMembersProvider {
    fun getFunctions(classDescriptor: ClassDescriptor2): Collection<FunctionDescriptor>
    fun getProperties(name: Name, classDescriptor: ClassDescriptor2): Collection<PropertyDescriptor>
    fun getNestedClasses(classDescriptor: ClassDescriptor2): Collection<AbstractKotlinType>
    fun getConstructors(classDescriptor: ClassDescriptor2): Collection<Name>

    /**
     * Use this where a ClassMembersProvider is required but the class adds no extra members. Every
     * query returns an empty list, whatever the name or descriptor.
     */
    object EmptyMembersProvider : ClassMembersProvider {
        override fun getFunctions(classDescriptor: ClassDescriptor2): Collection<FunctionDescriptor> = emptyList()
        override fun getProperties(name: Name, classDescriptor: ClassDescriptor2): Collection<PropertyDescriptor> =
            emptyList()

        override fun getNestedClasses(classDescriptor: ClassDescriptor2): Collection<AbstractKotlinType> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor2): Collection<Name> = emptyList()
    }
}
