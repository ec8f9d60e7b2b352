package unnamed

/**
 * Treats any two values as different.
 */
internal object AlwaysFalseComparator : Function2<bn6, bn6, Boolean> {

    /**
     * Returns false even for the same instance, so no pair ever counts as equal.
     */
    override fun invoke(first: bn6, second: bn6): Boolean = false
}
