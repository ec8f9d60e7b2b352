/*
 * Enumerates the two paging modes, CONTINUOUS and PAGED.
 */
package unnamed

enum class PagingMode {
    CONTINUOUS,
    PAGED
}
