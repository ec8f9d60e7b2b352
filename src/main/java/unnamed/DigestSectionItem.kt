package unnamed

import com.redmadrobot.domain.model.digest.DigestSection

/** One section of the feed's digest with the offer cards shown for it. */
data class DigestSectionItem(val section: DigestSection, val offersItems: List<OfferItem>)
