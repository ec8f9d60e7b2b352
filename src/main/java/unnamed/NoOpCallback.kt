/*
 * A callback that resets nothing and always reports a count of zero.
 */
package unnamed

internal object NoOpCallback : CountedResettable {

    override fun reset() {
    }

    override fun count(): Int {
        return 0
    }
}
