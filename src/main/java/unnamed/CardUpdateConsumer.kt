package unnamed

import com.redmadrobot.domain.model.bankcards.Card
import io.reactivex.functions.Consumer

internal class CardUpdateConsumer<T>(
    private val owner: CardDataProvider
) : Consumer<Any?> {

    /**
     * Flags are only ever switched on here, never cleared. The first card id is overwritten on
     * every update while the profile is still to be registered.
     */
    override fun accept(t: Any?) {
        val card = t as Card
        if (!owner.settingsRepository.isCardBound()) {
            owner.settingsRepository.setCardBound(true)
        }
        val isUserSupreme = owner.userRepository.isAuthorized()
        if (card.cardProductIds.isSupreme() && !isUserSupreme) {
            owner.userRepository.setNotificationsEnabled(true)
        }
        if (owner.settingsRepository.isNeedToUseRegisterToken()) {
            owner.settingsRepository.setFirstCardId(card.id)
        }
    }
}
