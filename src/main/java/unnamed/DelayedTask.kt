/*
 * A NamedValue2 whose value read sends a frame to parent and always returns -1.
 */
package unnamed

class DelayedTask(
    init: String,
    flag: Boolean,
    simpleDiskName: String,
    lazyDelay: Boolean,
    val parent: TransportConnection
) : NamedValue2(simpleDiskName, lazyDelay) {
    override fun getValue(): Long {
        parent.sendFrame(false, 2, 0)
        return -1L
    }
}
