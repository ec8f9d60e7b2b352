/*
 * A shared no-op function that takes nothing and returns Unit.
 */
package unnamed

object UnitAction : Function0<Unit> {
    override fun invoke() {}
}
