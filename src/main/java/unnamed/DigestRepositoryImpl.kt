package unnamed

import com.redmadrobot.domain.model.digest.Digest
import io.reactivex.Single

class DigestRepositoryImpl(private val authZoneApi: AuthZoneApiProvider) : DigestRepository2 {
    /**
     * Forwards the region and size unchanged to the API; nothing is cached.
     */
    override fun loadDigest(regionId: Int, size: Int): Single<Digest> = authZoneApi.api.getDigest(regionId, size)
}
