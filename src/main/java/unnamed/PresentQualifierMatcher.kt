package unnamed

/**
 * With an empty list nothing matches the registry, so invoke returns null.
 */
class PresentQualifierMatcher<T : Any>(
    private val registry: AnnotationsContainer
) : (List<QualifiedInstance>, T) -> T? {

    // Yields the qualifier only when at least one entry is known to the registry.
    override fun invoke(
        typeArguments: List<QualifiedInstance>,
        qualifierDefinition: T
    ): T? = if (typeArguments.any { registry.findAnnotation(it) != null }) qualifierDefinition else null
}
