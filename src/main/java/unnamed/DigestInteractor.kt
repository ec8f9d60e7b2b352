/*
 * Turns an offers digest into a DigestSection whose filters come from the digest's optional query,
 * adjusted by the promo-category and supreme flags. A helper extension runs a callback only for
 * digests that have content.
 */
package unnamed

import com.redmadrobot.domain.model.digest.DigestFilters
import com.redmadrobot.domain.model.digest.DigestSection
import com.redmadrobot.domain.model.digest.OffersDigest
import com.redmadrobot.domain.model.offer.CardType
import com.redmadrobot.domain.model.offer.orDefault

class DigestInteractor(val digestRepository: DigestRepository2) {

    /**
     * Runs the callback only when the receiver is non-null and its content is non-null and
     * non-empty; otherwise it does nothing.
     */
    inline fun OffersDigest?.notifyIfNotEmpty(callback: (OffersDigest) -> Unit) {
        if (this?.content?.isNotEmpty() == true) {
            callback.invoke(this)
        }
    }

    fun buildDigestSection(
        digest: OffersDigest,
        promoCategory: Boolean = false,
        isSupremeDigest: Boolean = false
    ): DigestSection {
        val title = digest.title
        val content = digest.content
        // A section counts as query-backed when the digest has a query, or whenever promoCategory
        // is true even with no query.
        val queryItem = digest.query != null || promoCategory
        val regionId = digest.query?.regionId
        // A query value equal to CLASSIC's or PREMIUM_MIR_SUPREME's value maps to that type. Any
        // other value, or no query at all, falls back to PREMIUM_MIR_SUPREME for supreme digests
        // and to ALL otherwise.
        val cardTypes = digest.query?.cardType?.let { type ->
            when (type) {
                CardType.CLASSIC.value -> CardType.CLASSIC
                CardType.PREMIUM_MIR_SUPREME.value -> CardType.PREMIUM_MIR_SUPREME
                else -> if (isSupremeDigest) CardType.PREMIUM_MIR_SUPREME else CardType.ALL
            }
        } ?: if (isSupremeDigest) CardType.PREMIUM_MIR_SUPREME else CardType.ALL
        val order = digest.query?.offerOrder.orDefault()
        val filters = DigestFilters(
            regionId = regionId,
            categoryIds = emptyList(),
            offerTypes = emptyList(),
            cardType = cardTypes,
            offerOrder = order,
            offerIsPersonal = promoCategory,
            isSupreme = isSupremeDigest
        )
        return DigestSection(title, content, queryItem, filters)
    }
}
