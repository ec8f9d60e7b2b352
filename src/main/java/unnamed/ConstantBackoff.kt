/*
 * Returns one fixed delay, whatever the retry count.
 */
package unnamed

class ConstantBackoff(
  val durationMillis: Long
) : BackoffStrategy {
  init {
    // A zero or negative duration throws here.
    require(durationMillis > 0) { "durationMillis, $durationMillis, must be positive" }
  }

  override fun getDelayMillis(retryCount: Int) = durationMillis
}
