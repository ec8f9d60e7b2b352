package unnamed

import com.redmadrobot.domain.model.digest.Digest

class DigestRepositoryImpl(private val authZoneApi: AuthZoneApiProvider) : DigestRepository {
    /**
     * Forwards year and month unchanged to the API; nothing is cached.
     */
    override fun loadDigest(year: Int, month: Int): s36<Digest> = authZoneApi.api.getDigest(year, month)
}
