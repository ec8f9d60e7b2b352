/*
 * Extends a67 with resolveType, which returns an r97.
 */
package unnamed

internal interface StateProvider : a67 {

    fun resolveType(): r97
}
