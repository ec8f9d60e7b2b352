package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import io.reactivex.Single

/**
 * Интерактор для работы сущностью дайджеста Mir Pass.
 * @param [mirPassRepository]
 * @param [userRepository]
 */
class MirPassDigestInteractor(
    val mirPassRepository: MirPassApi2,
    val userRepository: UserRepository
) {

    /**
     * Returns the repository's Single unchanged, with no mapping or caching.
     */
    fun getMirPassDigest(): Single<MirPassDigestResponse> {
        return mirPassRepository.getDigest()
    }
}
