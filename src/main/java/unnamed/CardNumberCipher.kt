package unnamed

import android.util.Base64
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import java.security.PublicKey
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * Encrypts a card number for the server: the number under a fresh AES key (GCM, the IV in front
 * of the data), the AES key under the public key of the server's card certificate (RSA).
 */
class CardNumberCipher {
    fun encrypt(cardNumber: String, publicKey: PublicKey): EncryptedCardRequest {
        val secretKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val dataCipher = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, secretKey) }
        val data = dataCipher.iv + dataCipher.doFinal(cardNumber.toByteArray(Charsets.UTF_8))
        val keyCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        val key = keyCipher.doFinal(secretKey.encoded)
        return EncryptedCardRequest(Base64.encodeToString(key, Base64.NO_WRAP), Base64.encodeToString(data, Base64.NO_WRAP))
    }
}
