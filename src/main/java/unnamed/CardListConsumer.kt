package unnamed

import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Posts the encrypted card number: with the register token while registering, else to the
 * signed-in user's profile.
 */
class CardListConsumer<T>(private val provider: CardDataProvider) : Function<EncryptedCardRequest, SingleSource<Card>> {
    override fun apply(request: EncryptedCardRequest): SingleSource<Card> =
        provider.cardsRepository.addCard(request, "1", provider.settingsRepository.isNeedToUseRegisterToken())
}
