/*
 * Shared TimeHolder singleton created with the value 300.
 */
package unnamed

internal object ShortDelay : TimeHolder(300)
