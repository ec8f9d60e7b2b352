package unnamed

import com.redmadrobot.domain.model.shop.ShopPage
import com.redmadrobot.domain.model.shop.ShopsWrapper
import io.reactivex.functions.Function

object ShopPageMapper : Function<Any, Any> {
    override fun apply(response: Any): Any {
        // Any input other than ShopPage throws ClassCastException.
        response as ShopPage
        // Null content becomes an empty list. Null last counts as not last, so hasMore is true.
        val page = ShopsWrapper(results = response.content ?: emptyList(), hasMore = !(response.last ?: false))
        return s36.m(page)
    }
}
