/*
 * A switch that is on, off, or not available.
 */
package unnamed

enum class SwitchState {
    ON,
    OFF,
    UNAVAILABLE
}
