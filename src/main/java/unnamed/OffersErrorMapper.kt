package unnamed

import com.redmadrobot.domain.model.offer.wrapper.OffersWrapper
import io.reactivex.functions.Function

/**
 * A failed page load becomes an empty page that carries the error, for the paginators to show.
 */
object OffersErrorMapper : Function<Throwable, OffersWrapper> {
    override fun apply(error: Throwable): OffersWrapper = OffersWrapper(emptyList(), error, hasNext = false)
}
