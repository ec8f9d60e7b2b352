/*
 * Turns any error into a loaded URL state holding the three mock documents and false, so the
 * stream continues. Network errors are first passed to the interactor.
 */
package unnamed

import com.redmadrobot.domain.model.auth.Url

internal class PhoneInputErrorMapper<T, R>(
        private val interactor: PhoneInputInteractor
) : n46<Throwable, Any> {

    override fun apply(error: Throwable): Any {
        ju7.b("PhoneInputViewModel").c(error)
        isNetworkError(error).runIfTrue {
            interactor.handleNetworkError(error)
        }

        return UrlsState.Loaded(
                listOf(
                        Url.mockOffer,
                        Url.mockPdnPolicy,
                        Url.mockLicense
                ),
                false
        )
    }
}
