/*
 * Maps a variance to INVARIANT when it equals the type parameter's declared variance, and returns
 * any other variance unchanged.
 */
package unnamed

class VarianceMapper(private val typeParameter: TypeParameterProjections) : (Variance) -> Variance {
    override fun invoke(variance: Variance): Variance {
        return if (variance == typeParameter.typeParameter.variance())
            Variance.INVARIANT
        else
            variance
    }
}
