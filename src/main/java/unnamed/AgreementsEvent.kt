package unnamed

import android.os.Bundle

/**
 * The agreements of a promo were loaded.
 */
class AgreementsEvent(promoId: String, promoName: String) : AnalyticsEvent(
    "promo_agreements",
    Bundle().apply {
        putString("promo_id", promoId)
        putString("promo_name", promoName)
    }
)
