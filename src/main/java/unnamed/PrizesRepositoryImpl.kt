package unnamed

import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.prizes.PrizePage
import com.redmadrobot.domain.model.prizes.PrizesInfo
import org.joda.time.DateTime

class PrizesRepositoryImpl(val authZoneApi: AuthZoneApiProvider) : PrizesRepository {
    override fun loadPrize(offerId: String): ObservableList<Prize> {
        return authZoneApi.api.getOfferPrizes(offerId)
    }

    /**
     * Both time bounds are formatted with DateParser before the request; pageIndex and pageSize
     * are passed through unchanged.
     */
    override fun loadPrizes(startTime: DateTime, endTime: DateTime, pageIndex: Int, pageSize: Int): ObservableList<PrizesInfo> {
        return authZoneApi.api.getProfilePrizes(
            DateParser.format(startTime),
            DateParser.format(endTime),
            pageIndex,
            pageSize
        ).map(PrizePageMapper)
    }

    // A page that is not marked as the last one means more prizes can be loaded.
    object PrizePageMapper : MapFunction<PrizePage, PrizesInfo> {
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
