/*
 * TypedItem ArrayList that is also a TypedItemContainer. Its size argument is only the initial
 * capacity.
 */
package unnamed

import java.util.ArrayList

internal class TypedItemList(size: Int) : ArrayList<TypedItem>(size), TypedItemContainer
