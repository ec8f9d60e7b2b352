/*
 * Wraps a no-argument lambda as a function object that simply calls it.
 */
package unnamed

class ThunkAdapter2(val function: () -> Unit) : () -> Unit {
    override fun invoke() {
        function()
    }
}
