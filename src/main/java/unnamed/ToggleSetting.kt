/*
 * A boolean setting that can be read, written, and observed as a stream.
 */
package unnamed

import io.reactivex.Observable

interface ToggleSetting {
    var isEnabled: Boolean
    val enabledFlow: Observable<Boolean>
}
