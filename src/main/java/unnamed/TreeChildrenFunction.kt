package unnamed

/**
 * Returns the children of a node, or of its a() result when [useParent] is set.
 */
internal class TreeChildrenFunction<N>(private val useParent: Boolean) : md7<sm6?> {

    /**
     * A null node or a null result at either step gives an empty list, never null.
     */
    override fun a(node: sm6?): Iterable<sm6?> {
        val callableKind = node
        return if (useParent) {
            callableKind?.a()?.f()
        } else {
            callableKind?.f()
        } ?: emptyList()
    }
}
