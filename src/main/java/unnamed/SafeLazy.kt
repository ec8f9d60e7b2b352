/*
 * Lazy value computed at most once by double-checked locking on this instance. A volatile field
 * starts as the Uninitialized marker, and once it is set, readers skip the lock.
 */
package unnamed

import java.io.Serializable

// The lock and mask arguments are ignored; the instance itself is used as the monitor.
class SafeLazy<T>(initializer: () -> T, lock: Any?, mask: Int) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = Uninitialized
    private val lock = this

    override val value: T
        get() {
            var result = _value
            if (result !== Uninitialized) return result as T
            return synchronized(lock) {
                // Rechecks under the lock, so a thread that waited while another initialised
                // returns that value without rerunning the initializer.
                var result = _value
                if (result !== Uninitialized) {
                    result as T
                } else {
                    result = initializer!!()
                    _value = result
                    // Drops the initializer after use so whatever it captures can be collected.
                    initializer = null
                    result
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== Uninitialized

    override fun toString(): String = if (_value !== Uninitialized) value.toString() else "Lazy value not initialized yet."
}
