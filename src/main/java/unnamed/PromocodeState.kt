/*
 * Immutable value holding a promo code with its title, description and a visibility flag.
 */
package unnamed

data class PromocodeState(
	val isVisible: Boolean,
	val code: String,
	val title: String,
	val description: String
)
