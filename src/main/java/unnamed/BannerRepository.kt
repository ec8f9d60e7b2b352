/*
 * Supplies the banner list as a one-shot RxJava Single.
 */
package unnamed

import com.redmadrobot.domain.model.bankpromo.BannerNet
import io.reactivex.Single

interface BannerRepository {
    fun getBanners(): Single<List<BannerNet>>
}
