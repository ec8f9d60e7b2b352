/*
 * Rx mapper that counts down: with duration 10, input 0 gives 9 and input 9 gives 0.
 */
package unnamed

import io.reactivex.functions.Function

class RemainingTimeMapper constructor(val duration: Long) : Function<Long, Long> {
    override fun apply(it: Long): Long {
        return duration - it - 1L
    }
}
