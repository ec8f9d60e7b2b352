package unnamed

/**
 * Looks up descriptors by kind and name predicate, and a classifier by name at a lookup site.
 */
interface DescriptorResolver {
    fun findDescriptors(kindFilter: KindFilter, nameFilter: (Name) -> Boolean): Collection<AnnotationDescriptor>

    fun findClassifier(name: Name, location: LookupSite): Classifier
}
