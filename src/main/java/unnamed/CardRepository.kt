package unnamed

import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Result

/**
 * Интерфейс для работы сущности карты пользователя.
 */
interface CardRepository {

    /**
     * @return Observable of List of [Card]
     */
    fun observeCards(): Observable<Result<List<Card>>>

    /**
     * Получение списка карт.
     *
     * @return Single that emits list of [Card].
     */
    fun getCards(): Single<List<Card>>

    /**
     * Добавление карты.
     *
     * @return Single that emits [Card].
     */
    fun addCard(encryptedCardRequest: EncryptedCardRequest, deviceInfoEncrypted: String, isBinding: Boolean): Single<Card>

    /**
     * Получение cardRequestId.
     */
    fun fetchCardRequestId(): Single<String>

    /**
     * Deletes the card with this id, sending the integrity check, and completes without a value.
     */
    fun deleteCard(cardId: String, integrityCheck: String): Completable

    /**
     * Passes a cards result on to the observers of observeCards.
     */
    fun onCardEvent(result: Result<List<Card>>)

    /**
     * Emits Unit, so subscribers learn that cards changed but not what changed.
     */
    fun observeCardChanges(): Observable<Unit>
}
