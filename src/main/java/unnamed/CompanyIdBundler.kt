/*
 * Writes the held companyId into a Bundle under COMPANY_ID_KEY, so it can be passed wherever a
 * Bundle initializer lambda is expected.
 */
package unnamed

import android.os.Bundle

class CompanyIdBundler(val companyId: String) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("COMPANY_ID_KEY", companyId)
    }
}
