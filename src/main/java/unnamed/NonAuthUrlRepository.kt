package unnamed

import com.redmadrobot.domain.model.auth.Url

class NonAuthUrlRepository(
    private val nonAuthZoneApi: ServerApiProvider
) : UrlProvider {
    /**
     * api must be an AuthApi; otherwise every call throws ClassCastException.
     */
    override fun getUrls(): s36<List<Url>> =
        (nonAuthZoneApi.api as AuthApi).getPolicyUrls()
}
