/*
 * Keeps one string encrypted with an Android Keystore key that needs user authentication. The
 * Base64 ciphertext goes in storage.secondary and the Base64 GCM IV goes in storage.value. To
 * encrypt, call initCipher and then encryptAndSave with the returned cipher. To decrypt, call
 * createCipher, which sets up decryptCipher with the stored IV, and then decrypt. The Rx calls do
 * their work only when subscribed. On any failure they delete the key and clear storage before
 * rethrowing, so the stored value is lost and a new key is generated next time.
 */
package unnamed

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import io.reactivex.Completable
import io.reactivex.Single
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Crypto manager that uses fingerprints to protect storage
 *
 */
class FingerprintCryptoManager(
    private val keyAlias: String,
    private val context: Context,
    private val biometricManager: BiometricManager,
    private val keyStore: KeyStore,
    private val keyGenerator: KeyGenerator,
    private val encryptCipher: Cipher,
    private val decryptCipher: Cipher,
    private val storage: Storage
) : BiometricCryptoManager {

    override fun isKeyValid(): Boolean {
        // Only the results 11 and -1 count as invalid; every other result passes, 12 included.
        val result = biometricManager.canAuthenticate(255)
        return result != 11 && result != -1
    }

    /**
     * Throws IllegalStateException through error() at the first failing check, in this order:
     * sensor, isKeyValid, permission, secure keyguard.
     */
    private fun checkPrerequisites() {
        // 12 means that no sensor is present
        if (biometricManager.canAuthenticate(255) == 12) {
            error("Fingerprint sensor not detected")
        }

        if (!isKeyValid()) {
            error("Enrolled fingerprints not found")
        }

        // Below API 28 this checks USE_FINGERPRINT, and from API 28 on it checks USE_BIOMETRIC.
        // The flag is true when the permission is missing, which makes the next check throw.
        val hasFingerprintPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            context.checkPermission(
                Manifest.permission.USE_FINGERPRINT,
                Process.myPid(),
                Process.myUid()
            ) != PackageManager.PERMISSION_GRANTED
        } else {
            context.checkPermission(
                Manifest.permission.USE_BIOMETRIC,
                Process.myPid(),
                Process.myUid()
            ) != PackageManager.PERMISSION_GRANTED
        }
        if (hasFingerprintPermission) {
            error("Fingerprint permission not granted")
        }

        val keyGuardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        if (!keyGuardManager.isKeyguardSecure) {
            error("Keyguard not secure")
        }
    }

    override fun isHardwareAvailable(): Boolean {
        return biometricManager.canAuthenticate(255) != 12
    }

    /**
     * Deleting the entry is best-effort, and storage.clear() runs even if the deletion throws, so
     * the stored IV and ciphertext are dropped along with the key.
     */
    private fun invalidateKey() {
        try {
            keyStore.deleteEntry(keyAlias)
        } catch (ex: Exception) {
        }
        storage.clear()
    }

    override fun createCipher(): Single<Cipher> {
        return Single.fromCallable {
            try {
                checkPrerequisites()
                val key = getOrCreateKey()

                val encodedIv = storage.value
                val iv = encodedIv?.byteArray()
                // 128 is the GCM tag length in bits. With no stored IV, iv is null and the
                // GCMParameterSpec constructor throws IllegalArgumentException, which leads to
                // invalidateKey.
                val spec = GCMParameterSpec(128, iv)

                decryptCipher.init(Cipher.DECRYPT_MODE, key, spec)
                decryptCipher
            } catch (t: Throwable) {
                invalidateKey()
                throw t
            }
        }
    }

    /**
     * The input is Base64-decoded before encryption, so it must be NO_WRAP Base64 text. The
     * ciphertext is written before the IV, so if doFinal fails, nothing is stored.
     */
    private fun encryptAndStore(cipher: Cipher, encryptAndSave: String) {
        encryptAndSave
            .byteArray()
            .let { byteArray -> cipher.doFinal(byteArray) }
            .string()
            .also { encryptedString -> storage.setSecondary(encryptedString) }

        // cipher.iv is the IV chosen when initCipher put the cipher in ENCRYPT_MODE. createCipher
        // needs it later to rebuild the GCM spec.
        val iv = cipher.iv.string()
        storage.setValue(iv)
    }

    /**
     * requireNotNull throws IllegalArgumentException for null data, and like any other failure
     * here, that invalidates the key and clears storage.
     */
    override fun encryptAndSave(cipher: Cipher, data: String?): Completable {
        return Completable.fromCallable {
            try {
                checkPrerequisites()
                encryptAndStore(cipher, requireNotNull(data))
            } catch (t: Throwable) {
                invalidateKey()
                throw t
            }
        }
    }

    override fun decrypt(cipher: Cipher): Single<String?> {
        return Single.fromCallable {
            try {
                if (cipher == null) {
                    error("Cipher should not be null")
                }

                // Decrypts storage.secondary with the decryptCipher field that createCipher set
                // up, and returns the plaintext bytes re-encoded as Base64, the reverse of the
                // decoding in encryptAndStore. A missing ciphertext throws and invalidates the
                // key.
                return@fromCallable requireNotNull(storage.secondary)
                    .byteArray()
                    .let { encryptedValue -> decryptCipher.doFinal(encryptedValue) }
                    .string()
            } catch (t: Throwable) {
                invalidateKey()
                throw t
            }
        }
    }

    /**
     * Reuses the key stored under keyAlias. If there is none, it generates a key with GCM mode, no
     * padding, a 256-bit size and user authentication required.
     */
    private fun getOrCreateKey(): SecretKey {
        keyStore.getKey(keyAlias, null)?.let { key ->
            return key as SecretKey
        }

        val purposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        val paramsSpec = KeyGenParameterSpec.Builder(keyAlias, purposes).run {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setKeySize(256)
            setUserAuthenticationRequired(true)
            build()
        }

        keyGenerator.init(paramsSpec)
        return keyGenerator.generateKey()
    }

    /**
     * If initializing for encryption fails for any reason, this deletes the key, clears storage
     * and retries once with a newly generated key; a second failure reaches the caller.
     */
    override fun initCipher(): Cipher {
        try {
            encryptCipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        } catch (e: Exception) {
            try {
                keyStore.deleteEntry(keyAlias)
            } catch (ex: Exception) {
            }
            storage.clear()
            // Retry
            encryptCipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        }
        return encryptCipher
    }

    /**
     * Both helpers use Base64 with NO_WRAP, so encoded values have no line breaks. They are
     * inverses, used for the IV, the ciphertext and the plaintext.
     */
    fun String.byteArray(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

    fun ByteArray.string(): String = Base64.encodeToString(this, Base64.NO_WRAP)
}
