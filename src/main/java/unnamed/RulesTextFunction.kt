/*
 * Passes each received string to the fragment's openRulesText.
 */
package unnamed

class RulesTextFunction(private val receiver: OffersFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        receiver.openRulesText(it)
    }

}
