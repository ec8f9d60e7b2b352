package unnamed

import com.redmadrobot.domain.model.bankcards.Card

internal class CardUpdateConsumer<T>(
    private val owner: CardDataProvider
) : ErrorConsumer {

    /**
     * Flags are only ever switched on here, never cleared. The default card id is overwritten on
     * every update while the default card is enabled.
     */
    override fun accept(t: Any?) {
        val card = t as Card
        if (!owner.settingsRepository.isCardFlagSet()) {
            owner.settingsRepository.setCardFlag(true)
        }
        val isUserSupreme = owner.userRepository.isSupremeFlagSet()
        if (card.isUserSupreme() && !isUserSupreme) {
            owner.userRepository.setSupremeFlag(true)
        }
        if (owner.settingsRepository.isDefaultCardEnabled()) {
            owner.settingsRepository.setDefaultCardId(card.id)
        }
    }
}
