/*
 * Substitutes only the listed type parameter constructors, each with a projection of its own
 * parameter descriptor; any other key gives null.
 */
package unnamed

class TypeParameterSubstitution(val typeParameters: List<TypeConstructor>) : TypeSubstitutionBase() {
    override fun get(key: TypeConstructor): TypeProjection? {
        return if (typeParameters.contains(key)) {
            TypeUtils.makeProjection(key.declarationDescriptor as TypeParameterDescriptor)
        } else {
            null
        }
    }
}
