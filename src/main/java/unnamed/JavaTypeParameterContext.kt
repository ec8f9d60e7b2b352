/*
 * Bundles components with a type parameter resolver. Default qualifiers resolve lazily on first
 * read, while the scope is built eagerly.
 */
package unnamed

class JavaTypeParameterContext(
    val components: JavaComponents,
    val typeParameterResolver: TypeParameterResolver,
    val delegateForDefaultTypeQualifiers: Lazy<NullabilityQualifierResolver?>
) {

    val defaultTypeQualifiers: NullabilityQualifierResolver? by delegateForDefaultTypeQualifiers

    val typeParameterScope = TypeParameterScope(this, typeParameterResolver)
}
