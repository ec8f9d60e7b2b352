/*
 * Pluggable lookup of a class's supertypes and of an annotation's declaring classifier. The
 * default loader reads supertypes from the class's type constructor and resolves no annotation
 * declarations.
 */
package unnamed

abstract class SupertypeLoader {
    abstract fun getSupertypes(classDescriptor: ClassDescriptor2): Collection<AbstractKotlinType>
    abstract fun getDeclarationDescriptor(descriptor: AnnotationDescriptor): ClassifierDescriptor?

    object DefaultSupertypeLoader : SupertypeLoader() {

        // Always returns null, so callers never get a classifier from this loader.
        override fun getDeclarationDescriptor(descriptor: AnnotationDescriptor): ClassifierDescriptor? {
            return null
        }

        override fun getSupertypes(classDescriptor: ClassDescriptor2): Collection<AbstractKotlinType> {
            val typeConstructor: TypeConstructor = classDescriptor.typeConstructor
            return typeConstructor.supertypes
        }
    }
}
