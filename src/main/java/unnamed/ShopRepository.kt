/*
 * Paged shop data: fetch or refresh a page by number, size and optional category, and save or read
 * one cached page.
 */
package unnamed

import com.redmadrobot.domain.model.shop.ShopPage
import io.reactivex.Single

interface ShopRepository {
    fun fetchPage(page: Int, pageSize: Int, category: String?): Single<ShopPage>
    fun refreshPage(page: Int, pageSize: Int, category: String?): Single<ShopPage>
    fun savePage(page: ShopPage)
    fun getCachedPage(): Single<ShopPage>
}
