/*
 * Puts the RxJava schedulers for I/O, main and computation work behind one interface.
 */
package unnamed

import io.reactivex.Scheduler

interface SchedulersProvider {
    fun io(): Scheduler

    fun main(): Scheduler

    fun computation(): Scheduler
}
