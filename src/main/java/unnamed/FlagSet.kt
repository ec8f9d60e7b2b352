/*
 * Defines two fixed flag sets: AllFlags masks Item.ALL with the HTTP_ERROR and NOT_READY bits
 * cleared, NoFlags is 0, and toString returns the object's simple class name.
 */
package unnamed

sealed class FlagSet {
    abstract fun mask(): Int

    object AllFlags : FlagSet() {
        private val allMask = Item.ALL and (Item.HTTP_ERROR or Item.NOT_READY).inv()

        override fun mask(): Int {
            return allMask
        }
    }

    object NoFlags : FlagSet() {
        override fun mask(): Int {
            return 0
        }
    }

    override fun toString(): String {
        return javaClass.simpleName
    }
}
