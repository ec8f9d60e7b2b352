/*
 * Creates a component lazily and shares it through a reference count; both are kept in the
 * volatile cached pair, which acquire and release change only while holding the holder's lock.
 */
package unnamed

abstract class RefCountedHolder<Component : Any> : RefCountedProvider<Component> {

    @Volatile
    var cached: Pair<Component, Int>? = null

    abstract fun create(): Component

    override fun acquire(): Component {
        return synchronized(this) {
            cached.let {
                if (it == null) {
                    create().apply {
                        cached = this to 1
                    }
                } else {
                    cached = it.first to (it.second + 1)
                    it.first
                }
            }
        }
    }

    override fun release() {
        synchronized(this) {
            cached?.let {
                // A release at count 1 drops the cache; e.g. two acquire calls give count 2, one
                // release leaves 1, the next clears it, and a release with no cache does nothing.
                if (it.second == 1) {
                    cached = null
                    (this as ComponentProvider<*>)
                        .getFirst().create()
                    (this as ComponentProvider<*>)
                        .getSecond().create()
                } else {
                    cached = it.first to it.second.dec()
                }
            }
        }
    }
}
