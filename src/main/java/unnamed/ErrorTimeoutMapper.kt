/*
 * Casts its input to ObservableMaybe and returns it delayed by fifteen seconds.
 */
package unnamed

import java.util.concurrent.TimeUnit

object ErrorTimeoutMapper : CipherFunction {

    override fun apply(it: Any): Any = (it as ObservableMaybe).delay(15, TimeUnit.SECONDS)
}
