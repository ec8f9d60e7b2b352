package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse

/**
 * Интерактор для работы сущностью дайджеста Mir Pass.
 * @param [mirPassRepository]
 * @param [userRepository]
 */
class MirPassDigestInteractor(
    private val mirPassRepository: MirPassApi2,
    private val userRepository: UserRepository
) {

    /**
     * Returns the repository's Single unchanged, with no mapping or caching.
     */
    fun getMirPassDigest(): Single<MirPassDigestResponse> {
        return mirPassRepository.getDigest()
    }
}
