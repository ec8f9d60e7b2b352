/*
 * Implements CryptoHelper with Tink AEAD to encrypt and decrypt a master-key string, and with
 * PBKDF2 to hash a PIN against a salt. Every output is Base64 text from the injected encoder, and
 * decrypt reads its input back through the matching decoder. The password is bound to the
 * ciphertext as AEAD associated data rather than used as the key.
 */
package unnamed

import com.google.crypto.tink.Aead
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class AeadMasterKeyCipher(val aead: Aead,
                          val base64Encode: (ByteArray) -> String,
                          val base64Decode: (String) -> ByteArray)
    : CryptoHelper {

    override fun hashWithSalt(pin: String, salt: String): String {
        // Derives a 128-bit (16-byte) hash with 720,000 PBKDF2 iterations. The salt string's own
        // bytes are used, so the same pin and salt always give the same result.
        val spec = PBEKeySpec(pin.toCharArray(), salt.toByteArray(), 720_000, 128)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        return base64Encode(factory.generateSecret(spec).encoded)
    }

    override fun encrypt(masterKey: String, password: String): String {
        // The same password must be passed to decrypt to read this value back.
        val encryptedBytes = aead.encrypt(masterKey.toByteArray(), password.toByteArray())
        return base64Encode(encryptedBytes)
    }

    override fun decrypt(encryptedMasterKey: String, password: String): String {
        // If the ciphertext was altered or the password bytes differ, aead.decrypt throws instead
        // of returning plaintext.
        val p = base64Decode(encryptedMasterKey).let { aead.decrypt(it, password.toByteArray()) }
        return String(p)
    }

    override fun generateSalt(): String {
        // Each call draws 32 fresh random bytes, so two calls are not expected to repeat a salt.
        return SecureRandom().let { r ->
            ByteArray(32)
                .also { r.nextBytes(it) }
                .let (base64Encode)
        }
    }


}
