/*
 * Holds one PoolDelegate built on TaskScheduler.shared with the arguments 5, 5L and
 * TimeUnit.MINUTES.
 */
package unnamed

import java.util.concurrent.TimeUnit

class ExecutorHolder {
    val delegate: PoolDelegate = PoolDelegate(TaskScheduler.shared, 5, 5L, TimeUnit.MINUTES)
}
