/*
 * Wraps a shop page in a ShopsWrapper emitted as a Single. Null content is treated as empty, and a
 * null last flag means more pages remain.
 */
package unnamed

import com.redmadrobot.domain.model.shop.ShopPage
import com.redmadrobot.domain.model.shop.ShopsWrapper
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object ShopPageMapper : Function<ShopPage, SingleSource<ShopsWrapper>> {
    override fun apply(response: ShopPage): SingleSource<ShopsWrapper> {
        val page = ShopsWrapper(response.content ?: emptyList(), hasNext = !(response.last ?: false))
        return Single.just(page)
    }
}
