package unnamed

import com.redmadrobot.domain.exception.MissingRegistrationDataException
import java.util.concurrent.Callable

/**
 * Decrypts the stored refresh token with the password; a wrong password fails the cipher.
 */
internal class StoreTokenCallable(private val owner: AuthUseCase, private val password: String) : Callable<String> {
    override fun call(): String = owner.refreshTokenCipher.decrypt(
        owner.authRepository.getPersistedToken() ?: throw MissingRegistrationDataException("Refresh token missing"),
        password
    )
}
