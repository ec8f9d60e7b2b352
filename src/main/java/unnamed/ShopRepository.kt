package unnamed

import com.redmadrobot.domain.model.shop.ShopPage

/**
 * fetchPage and refreshPage take the same paging arguments, and category may be null.
 */
interface ShopRepository {
    fun fetchPage(page: Int, pageSize: Int, category: String?): s36<ShopPage>
    fun refreshPage(page: Int, pageSize: Int, category: String?): s36<ShopPage>
    fun savePage(page: ShopPage)
    fun getCachedPage(): s36<ShopPage>
}
