/*
 * Declares three lookups: filtered descriptor search, classifier lookup by name and site, and
 * element resolution.
 */
package unnamed

interface DescriptorResolver {
    fun findDescriptors(kindFilter: KindFilter, nameFilter: (Name) -> Boolean): Collection<AnnotationDescriptor>

    fun findClassifier(name: Name, location: LookupSite): Classifier

    fun resolve(element: ResolvableElement): ResolvedDescriptor
}
