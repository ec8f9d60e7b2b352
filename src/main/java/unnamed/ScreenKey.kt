/*
 * Navigation key holding a root screen key, a local screen key and an optional payload.
 */
package unnamed

class ScreenKey(
    val rootScreenKey: String,
    val localScreenKey: String,
    val payload: Any?
) : Key
