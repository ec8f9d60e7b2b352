package unnamed

import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Sends the encrypted card to the server, through the sign-up API while the profile is still to
 * be registered.
 */
internal class CardListConsumer(private val owner: CardDataProvider) : Function<EncryptedCardRequest, SingleSource<Card>> {
    override fun apply(request: EncryptedCardRequest): SingleSource<Card> =
        owner.cardsRepository.addCard(request, "1", owner.settingsRepository.isNeedToUseRegisterToken())
}
