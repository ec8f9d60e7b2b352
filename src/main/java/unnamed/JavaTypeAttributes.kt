/*
 * A value object that pairs how a Java type is used with its flexibility, its annotation-parameter
 * flag and an optional upper bound. Equality and hashing cover all four fields, so equal instances
 * behave as one map key.
 */
package unnamed

class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val upperBoundOfTypeParameter: KotlinType? = null
) {

    /**
     * Returns a copy that differs only in flexibility. The receiver stays unchanged because all
     * its fields are vals.
     */
    fun withFlexibility(flexibility: Flexibility) =
        JavaTypeAttributes(
            howThisTypeIsUsed,
            flexibility,
            isForAnnotationParameter,
            upperBoundOfTypeParameter
        )

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true

        if (other !is JavaTypeAttributes) return false

        if (howThisTypeIsUsed != other.howThisTypeIsUsed) return false
        if (flexibility != other.flexibility) return false
        if (isForAnnotationParameter != other.isForAnnotationParameter) return false
        if (upperBoundOfTypeParameter != other.upperBoundOfTypeParameter) return false

        return true
    }

    /**
     * Folds the four fields with multiplier 31, mapping the flag to 1 or 0 and a null upper bound
     * to 0, so it stays consistent with equals.
     */
    override fun hashCode() =
        ((howThisTypeIsUsed.hashCode() * 31 +
                flexibility.hashCode()) * 31 +
                (if (isForAnnotationParameter) 1 else 0)) * 31 +
                (upperBoundOfTypeParameter?.hashCode() ?: 0)

    override fun toString() =
        "JavaTypeAttributes(" +
                "howThisTypeIsUsed=$howThisTypeIsUsed, " +
                "flexibility=$flexibility, " +
                "isForAnnotationParameter=$isForAnnotationParameter, " +
                "upperBoundOfTypeParameter=$upperBoundOfTypeParameter)"
}
