/*
 * Supplies policy URLs from the non-auth API. The provider's api is cast to AuthApi, so any other
 * type throws ClassCastException.
 */
package unnamed

import com.redmadrobot.domain.model.auth.Url
import io.reactivex.Single

class NonAuthUrlRepository(
    private val nonAuthZoneApi: ServerApiProvider
) : UrlProvider {
    override fun getUrls(): Single<List<Url>> =
        (nonAuthZoneApi.api as AuthApi).getPolicyUrls()
}
