package unnamed

/**
 * A wrapper representing the value of any given class
 * @param value Actual value inside the wrapper
 */
internal abstract class ValueWrapper<T>(open val value: T) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Wrappers of different subclasses are equal when their values are equal.
        return value == (other as? ValueWrapper<*>)?.value
    }

    /**
     * Consistent with equals: depends only on value, with null hashing to 0.
     */
    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return value.toString()
    }

    abstract fun resolveType(owner: mn6): r97
}
