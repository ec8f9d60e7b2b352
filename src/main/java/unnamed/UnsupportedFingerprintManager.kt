/*
 * BiometricCryptoManager that reports no hardware and no valid key: initCipher throws
 * UnsupportedOperationException, and the Rx methods return Single or Completable errors carrying
 * that exception, so those failures reach the subscriber rather than the caller.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import javax.crypto.Cipher

class UnsupportedFingerprintManager : BiometricCryptoManager {

    override fun isHardwareAvailable() = false

    override fun isKeyValid() = false

    override fun initCipher(): Cipher {
        throw UnsupportedOperationException()
    }

    override fun createCipher(): Single<Cipher> = Single.error(
        UnsupportedOperationException()
    )

    override fun decrypt(cipher: Cipher): Single<String?> = Single.error(
        UnsupportedOperationException()
    )

    override fun encryptAndSave(cipher: Cipher, data: String?): Completable = Completable.error(
        UnsupportedOperationException()
    )
}
