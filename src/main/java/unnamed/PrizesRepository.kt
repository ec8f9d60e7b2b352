/*
 * Loads a single prize by id, or a page of prizes between nullable start and end dates, each as an
 * RxJava Single.
 */
package unnamed

import io.reactivex.Single

import com.redmadrobot.domain.model.prizes.Prize
import com.redmadrobot.domain.model.prizes.PrizesInfo
import org.joda.time.DateTime

interface PrizesRepository {

    fun loadPrize(prizeId: String): Single<Prize>

    fun loadPrizes(startDate: DateTime?, endDate: DateTime?, page: Int, size: Int): Single<PrizesInfo>
}
