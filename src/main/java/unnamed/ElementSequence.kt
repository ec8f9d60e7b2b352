package unnamed

/**
 * Declared with out T, so a sequence of a subtype can be used as a sequence of its supertype.
 */
interface ElementSequence<out T> {

    /**
     * Returns an [Iterator] that returns the values from the sequence.
     */
    operator fun iterator(): Iterator<T>
}
