package unnamed

/**
 * One loaded page for the paginators: its items, the error that came with it (if any), and
 * whether a next page exists.
 */
interface DataWithErrorWrapper<E> {
    val data: List<E>
    val error: Throwable?
    fun hasNext(): Boolean
}
