/*
 * Flattens a type and its arguments depth first into the shared list, pairing each type with the
 * default nullability qualifiers of its enclosing context.
 */
package unnamed

class TypeArgumentCollector(private val types: ArrayList<TypeAndDefaultQualifiers>) :
    (AbstractKotlinType, JavaTypeParameterContext) -> Unit {

    override fun invoke(type: AbstractKotlinType, ownerContext: JavaTypeParameterContext) {
        fun collectTypes(type: AbstractKotlinType, ownerContext: JavaTypeParameterContext) {
            // Annotations on this type refine the context that its arguments inherit.
            val c = ownerContext.copyWithNewDefaultTypeQualifiers(type.annotations)

            val qualifiers = c.defaultTypeQualifiers?.resolveNullability(
                AnnotationQualifierResolver.ApplicabilityType.TYPE_USE
            )

            types.add(TypeAndDefaultQualifiers(type, qualifiers))

            type.getArguments().forEach { argument ->
                if (argument.isStarProjection()) {
                    types.add(TypeAndDefaultQualifiers(argument.type, null))
                } else {
                    collectTypes(argument.type, c)
                }
            }
        }

        collectTypes(type, ownerContext)
    }
}
