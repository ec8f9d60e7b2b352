/*
 * Handles a company click: it logs an analytics event with the company's id and name, then shows a
 * CompanyDetailsFragment for that id through the target fragment's manager, with request code 103.
 */
package unnamed

import com.redmadrobot.domain.model.companies.Company
import kotlin.jvm.internal.Lambda

class CompanyClickAction(
    @JvmField
    val targetFragment: OfferDetailsFragment,
    @JvmField
    val company: Company
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        val analyticsEvent: AnalyticsEvent = CompanyClickEvent(company.id, company.name)
        // When the registry instance is null, the event is skipped but the details fragment is
        // still shown.
        SharedRegistry.instance?.logEvent(analyticsEvent.name, analyticsEvent.params)

        val fragment = targetFragment
        val companyId = company.id
        val companyFragment = CompanyDetailsFragment()
        companyFragment.withArguments(CompanyIdBundler(companyId))
        companyFragment.setTargetFragment(fragment, 103)
        val manager = targetFragment.requireFragmentManager()
        companyFragment.show2(manager)
        return Unit
    }
}
