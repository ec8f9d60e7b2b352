/*
 * A JobBase that can also hand out a CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException

interface CancellableJob : JobBase {
    fun getCancellationException(): CancellationException
}
