/*
 * Immutable pairing of a name with an integer index.
 */
package unnamed

internal class NamedIndex (
	val name: String,
	val index: Int
)
