/*
 * Carries a consumed flag that starts false.
 */
package unnamed

abstract class ConsumableEvent {
    var consumed: Boolean = false
}
