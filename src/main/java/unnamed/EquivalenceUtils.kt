/*
 * Items match if they are equal, or if both are Stub items.
 */
package unnamed

infix fun ViewerItems.Item.isEquivalentTo(other: ViewerItems.Item): Boolean {
    return this == other || (this is ViewerItems.Item.Stub && other is ViewerItems.Item.Stub)
}
