/*
 * Adds nothing to ElementBase; it serves only as an abstract shared supertype.
 */
package unnamed

abstract class CoroutineElementBase : ElementBase()
