package unnamed

object ValueMerger : (Any?, Any?) -> Any? {
    /**
     * Example: (1, null) gives 1, (1, 1) gives 1, (1, 2) gives null.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // If we have just one non-null value, merge should return it.
        // If two different non-null values provided, merge should return null.
        return if (first != null && second != null && first != second) null else first ?: second
    }
}
