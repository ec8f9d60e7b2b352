/*
 * Function object passing its three string arguments unchanged to the screen's onPartnerClick.
 */
package unnamed

class PartnerClickReference(private val receiver: PartnersScreen) : Function3<String, String?, String?, Unit> {
    override fun invoke(p1: String, p2: String?, p3: String?) {
        receiver.onPartnerClick(p1, p2, p3)
    }
}
