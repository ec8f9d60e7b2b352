/*
 * Supplies a custom supertype transform for TypeCheckerContext that runs each type through a
 * TypeSubstitutor.
 */
package unnamed

class TypeSubstitutionAdapter(
    val typeSystem: BidirectionalMapper,
    val substitutor: TypeSubstitutor
) : TypeCheckerContext.SupertypesPolicy.CustomTransform() {
    override fun substitute(context: TypeCheckerContext, type: TypeMarker): ExtendedSpec {
        // Converts the marker to a simple type, substitutes with invariant variance, and maps the
        // result back. The !! throws NullPointerException if mapForward returns null.
        val substituted = substitutor.safeSubstitute(typeSystem.toSimpleType(type) as AbstractKotlinType, Variance.INVARIANT)
        return typeSystem.mapForward(substituted)!!
    }
}
