/*
 * A DefaultLayer subclass that carries a single read-only enabled flag.
 */
package unnamed

class BooleanFlagState(val enabled: Boolean): DefaultLayer()
