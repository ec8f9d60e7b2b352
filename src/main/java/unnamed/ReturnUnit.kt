/*
 * No-argument function that does nothing and returns Unit.
 */
package unnamed

object ReturnUnit : () -> Unit {

    override fun invoke() = Unit

}
