/*
 * Holds the card, preference, user and card-number cipher dependencies, plus an X.509 certificate
 * factory created when the instance is built.
 */
package unnamed

import java.security.cert.CertificateFactory

class CardDataProvider(
    val cardsRepository: CardRepository,
    val settingsRepository: PreferenceStore,
    val userRepository: UserRepository,
    val cardNumberCipher: CardNumberCipher
) {

    val certificateFactory = CertificateFactory.getInstance("X.509")

}
