/*
 * Substitutes only DelegatingSupertypeHolder keys and returns null for all others. A lower bound
 * that is nullable Nothing becomes an out-projection of its type; any other lower bound is
 * returned unchanged.
 */
package unnamed

class OutVarianceSubstitutor : TypeSubstitution() {
    override fun substitute(key: ListItemModel): TypeProjection? {
        val type = (key as? DelegatingSupertypeHolder) ?: return null
        return if (type.lowerBound.isNullableNothing) {
            TypeProjectionImpl(Variance.OUT_VARIANCE, type.lowerBound.type)
        } else {
            type.lowerBound
        }
    }
}
