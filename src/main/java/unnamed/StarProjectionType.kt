/*
 * Star projection whose type is the built-ins' nullable Any with out variance; refinement returns
 * this same instance unchanged.
 */
package unnamed

class StarProjectionType(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    private val type: AbstractKotlinType = kotlinBuiltIns.nullableAnyType

    override fun getType(): AbstractKotlinType = type

    override fun getVariance() = Variance.OUT_VARIANCE

    override fun isStarProjection() = true

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner) = this
}
