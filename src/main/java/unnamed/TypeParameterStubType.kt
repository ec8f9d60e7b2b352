/*
 * Star projection over a type parameter with OUT variance. Its type comes lazily from zf5.c4.
 */
package unnamed

class TypeParameterStubType(val typeParameter: TypeParameterDescriptor) : TypeProjectionBase() {
    /**
     * In PUBLICATION mode several threads may compute the value, but all read the first one
     * stored.
     */
    private val projectionType by lazy(LazyThreadSafetyMode.PUBLICATION) { zf5.c4(typeParameter) }

    override fun getProjectionKind(): Variance = Variance.OUT_VARIANCE

    override fun getType(): AbstractKotlinType = projectionType

    /**
     * Refinement returns the same projection unchanged.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this

    override fun isStarProjection(): Boolean = true
}
