package unnamed

import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.prizes.PrizePage
import com.redmadrobot.domain.model.prizes.PrizesInfo
import io.reactivex.functions.Function
import org.joda.time.DateTime
import io.reactivex.Single

class PrizesRepositoryImpl(val authZoneApi: AuthZoneApiProvider) : PrizesRepository {
    override fun loadPrize(offerId: String): Single<Prize> {
        return authZoneApi.api.receiveOfferPrize(offerId)
    }

    /**
     * Both time bounds are formatted for the API before the request; pageIndex and pageSize
     * are passed through unchanged.
     */
    override fun loadPrizes(startTime: DateTime?, endTime: DateTime?, pageIndex: Int, pageSize: Int): Single<PrizesInfo> {
        return authZoneApi.api.getProfilePrizes(
            startTime?.formatForApi(),
            endTime?.formatForApi(),
            pageIndex,
            pageSize
        ).map(PrizePageMapper)
    }

    // A page that is not marked as the last one means more prizes can be loaded.
    object PrizePageMapper : Function<PrizePage, PrizesInfo> {
        override fun apply(prizePage: PrizePage): PrizesInfo {
            // A missing total counts as zero prizes, and a missing last flag counts as not last,
            // so paging goes on.
            return PrizesInfo(
                prizePage.totalPrizes ?: 0,
                prizePage.content,
                !(prizePage.last ?: false)
            )
        }
    }
}
