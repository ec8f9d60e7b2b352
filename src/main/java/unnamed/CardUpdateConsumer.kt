package unnamed

import com.redmadrobot.domain.model.bankcards.Card
import io.reactivex.functions.Consumer

internal class CardUpdateConsumer<T>(
    private val owner: CardDataProvider
) : Consumer<Card> {

    /**
     * Flags are only ever switched on here, never cleared. The first card id is overwritten on
     * every update while the profile is still to be registered.
     */
    override fun accept(t: Card) {
        val card = t
        if (!owner.settingsRepository.isCardBound()) {
            owner.settingsRepository.setCardBound(true)
        }
        val isUserSupreme = owner.userRepository.isAuthorized()
        if (card.isUserSupreme && !isUserSupreme) {
            owner.userRepository.setNotificationsEnabled(true)
        }
        // While registering (register token in use) the card is the one profile/register names.
        if (owner.settingsRepository.isNeedToUseRegisterToken()) {
            owner.settingsRepository.setFirstCardId(card.id)
        }
    }
}
