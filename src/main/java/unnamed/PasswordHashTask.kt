/*
 * Derives and saves a password hash when called. It reuses the repository's salt, or first
 * generates and saves a new one, so later runs hash with the same salt.
 */
package unnamed

import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.Callable

class PasswordHashTask(
    private val storage: PasswordStorage,
    private val password: String
) : Callable<Unit> {
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    override fun call() {
        val salt = storage.authRepository.getSalt() ?: storage.hasher.generateSalt().also {
            storage.authRepository.saveSalt(it)
        }

        val hash = storage.hasher.hash(password, salt)
        storage.authRepository.saveHash(hash)
    }
}
