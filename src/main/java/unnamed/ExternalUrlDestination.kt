/*
 * A navigation destination that carries an external url string.
 */
package unnamed

class ExternalUrlDestination(val url: String) : Destination()
