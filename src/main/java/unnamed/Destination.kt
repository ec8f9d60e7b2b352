/*
 * Sealed UiEvent subtype without members, so a when over its subclasses can be exhaustive.
 */
package unnamed

public sealed class Destination() : UiEvent()
