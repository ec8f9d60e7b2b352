/*
 * A no-argument callback that closes its OfferDetailsFragment through dismissScreen.
 */
package unnamed

internal class OuterCallAction(val owner: OfferDetailsFragment) : () -> Unit {

	override fun invoke() {
		owner.dismissScreen()
	}
}
