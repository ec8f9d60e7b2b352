/*
 * An RxJava mapper that receives a public key and returns the encrypted card request produced by
 * the owner's cardNumberCipher for the captured alias and that key.
 */
package unnamed

import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import io.reactivex.functions.Function
import java.security.PublicKey

internal class KeyWrapper : Function<PublicKey, EncryptedCardRequest> {

    private val owner: CardDataProvider
    private val alias: String

    constructor(owner: CardDataProvider, alias: String) {
        this.owner = owner
        this.alias = alias
    }

    override fun apply(key: PublicKey): EncryptedCardRequest {
        return owner.cardNumberCipher.encrypt(alias, key)
    }
}
