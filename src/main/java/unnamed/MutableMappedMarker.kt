/*
 * Marker interface that adds nothing to MappedMarker beyond its type.
 */
package unnamed

interface MutableMappedMarker : MappedMarker
