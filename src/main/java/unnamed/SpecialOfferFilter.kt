/*
 * A predicate that keeps only prize entries whose kind is a special offer.
 */
package unnamed

object SpecialOfferFilter : (PrizeState2.Group.Entry)->Boolean  {

    override fun invoke(entry: PrizeState2.Group.Entry): Boolean {
        return entry.kind is PrizeStatus.Kind.SpecialOffer
    }
}
