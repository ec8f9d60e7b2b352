/*
 * Declares biometric cipher handling: hardware and key checks, cipher creation or initialisation,
 * then encrypting-and-saving or decrypting through a supplied cipher.
 */
package unnamed

import javax.crypto.Cipher
import io.reactivex.Completable
import io.reactivex.Single

interface BiometricCryptoManager {
    fun isHardwareAvailable(): Boolean
    fun isKeyValid(): Boolean
    fun createCipher(): Single<Cipher>
    fun initCipher(): Cipher?
    fun encryptAndSave(cipher: Cipher, data: String?): Completable
    fun decrypt(cipher: Cipher): Single<String?>
}
