/*
 * Combines a company, its offers info and a shop page into one CompanyDetailsInfo, keeping only
 * the offers list from OffersInfo; as an RxJava Function3 it suits zipping three sources.
 */
package unnamed

import com.redmadrobot.domain.model.companies.Company
import com.redmadrobot.domain.model.companies.CompanyDetailsInfo
import com.redmadrobot.domain.model.offer.OffersInfo
import com.redmadrobot.domain.model.shop.ShopPage
import io.reactivex.functions.Function3

object CompanyDetailsCombiner : Function3<Company, OffersInfo, ShopPage, CompanyDetailsInfo> {
    override fun apply(company: Company, offersInfo: OffersInfo, shopPage: ShopPage): CompanyDetailsInfo {
        return CompanyDetailsInfo(company, offersInfo.offers, shopPage)
    }
}
