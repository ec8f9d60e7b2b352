/*
 * Shop pages come from the authorized API, and one page is cached in memory under a fixed key.
 * fetchPage passes 0 first and the query as shopGroupId, while refreshPage uses the city as that
 * first number.
 */
package unnamed

import com.redmadrobot.domain.model.shop.ShopPage
import io.reactivex.Single

internal class ShopRepository2(private val api: AuthZoneApiProvider,
                               private val storage: InMemoryStorage) : ShopRepository {



    override fun fetchPage(page: Int, perPage: Int, query: String?): Single<ShopPage> {

        return api.api.getShops(0, shopGroupId = query, page = page, size = perPage)

    }



    override fun getCachedPage(): Single<ShopPage> {

        // The storage read is deferred until subscription.
        return Single

                .fromCallable { storage.get<ShopPage>("SHOPS_KEY") }

    }



    override fun savePage(shopPage: ShopPage) {

        storage.put("SHOPS_KEY", shopPage)

    }



    override fun refreshPage(page: Int, perPage: Int, city: String?): Single<ShopPage> {

        // A null or non-numeric city becomes 0, so "12" gives 12 and "abc" gives 0.
        return api.api.getShops(city?.toIntOrNull() ?: 0, page = page, size = perPage)

    }

}
