/*
 * A TypeHolder that also exposes another TypeHolder as its parent.
 */
package unnamed

interface ParentRouterHolder : TypeHolder {

    fun getParent(): TypeHolder
}
