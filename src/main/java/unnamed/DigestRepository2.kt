/*
 * Loads a digest asynchronously as a Single, given a start id and a count.
 */
package unnamed

import com.redmadrobot.domain.model.digest.Digest
import io.reactivex.Single

interface DigestRepository2 {
    fun loadDigest(startId: Int, count: Int): Single<Digest>
}
