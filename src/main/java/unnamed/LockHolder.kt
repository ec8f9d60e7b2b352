/*
 * Delegates lock and unlock to a Lock, by default a reentrant one.
 */
package unnamed

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockHolder(
    private val lock: Lock = ReentrantLock(),
) : Lockable {

    /**
     * Every lock call must be paired with an unlock.
     */
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
