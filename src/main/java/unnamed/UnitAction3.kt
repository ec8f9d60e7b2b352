/*
 * Shared no-argument callback that does nothing and returns Unit.
 */
package unnamed

object UnitAction3 : () -> Unit {
    override fun invoke() = Unit
}
