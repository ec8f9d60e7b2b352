package unnamed

import android.os.Bundle

/**
 * Analytics event for a tap on an offer's partner card, with the company's id and name.
 */
class CompanyClickEvent(companyId: String, companyName: String) : AnalyticsEvent(
    "company_click",
    Bundle().apply {
        putString("company_id", companyId)
        putString("company_name", companyName)
    }
)
