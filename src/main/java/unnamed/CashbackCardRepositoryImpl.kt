/*
 * Stores bank cards through remote APIs and sends card updates through two in-memory relays. Card
 * lists pushed in through onCardEvent reach the current subscribers of observeCards, while
 * observeCardChanges gets a signal after addCard creates a card. addCard picks one of two
 * endpoints, rejects a card with an empty id and turns every failure into a CardBindingException.
 * The other calls return the API streams as they are.
 */
package unnamed

import com.redmadrobot.data.network.exception.bankcards.CardBindingException
import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.Result
import io.reactivex.Completable
import io.reactivex.Single

class CashbackCardRepositoryImpl(val authZoneApi: AuthZoneApiProvider,
                                 val nonAuthZoneApi: ServerApiProvider,
                                 val cardRegisterAuthZoneApi: ApiServiceProvider) : CardRepository {

    /**
     * A PublishRelay sends only to current subscribers, keeps no last value and never ends with an
     * error, so failures travel inside Result values.
     */
    private val cardsRelay: PublishRelay<Result<List<Card>>> = PublishRelay.create()
    private val cardBoundRelay: PublishRelay<Unit> = PublishRelay.create()

    override fun onCardEvent(result: Result<List<Card>>) {
        cardsRelay.accept(result)
    }

    override fun observeCards(): Observable<Result<List<Card>>> {
        return cardsRelay
    }

    override fun observeCardChanges(): Observable<Unit> = cardBoundRelay

    /**
     * isUseRegisterToken picks the endpoint; each branch casts the provider's api and throws
     * ClassCastException if it is of another type.
     */
    override fun addCard(body: EncryptedCardRequest, integrityCheck: String, isUseRegisterToken: Boolean): Single<Card> {
        return if(isUseRegisterToken) {
            (cardRegisterAuthZoneApi.api as UserApi).createCard(integrityCheck, body)
        } else {
            (authZoneApi.api as BankApi).addCard(integrityCheck, body)
        }.map { card ->
            if (card.id.isEmpty()) {
                // An empty id becomes an error here, and onErrorResumeNext below wraps it, so
                // callers get a CardBindingException for both empty ids and request failures.
                throw Throwable()
            } else {
                card
            }
        }.onErrorResumeNext { error ->
            val exception = CardBindingException.from(error)
            Single.error(exception)
        }.doOnSuccess {
            // Runs only for a successfully added card; errors skip doOnSuccess, so observers are not
            // notified.
            cardBoundRelay.accept(Unit)
        }
    }

    override fun deleteCard(cardId: String, integrityCheck: String): Completable {
        return authZoneApi.api.removeCard(cardId, integrityCheck)
    }
    override fun fetchCardRequestId(): Single<String> {
        // Maps the certificate response to its string content.
        return (nonAuthZoneApi.api as AuthApi).getCertificate().map { it.string() }
    }

    override fun getCards(): Single<List<Card>> {
        return (authZoneApi.api as BankApi).getProfileCards()
    }

}
