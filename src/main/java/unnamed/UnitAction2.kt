/*
 * Singleton no-argument function whose invoke does nothing, usable wherever a () -> Unit is
 * required.
 */
package unnamed

object UnitAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
