package unnamed

import java.security.cert.CertificateFactory

class CardDataProvider(
    private val cardsRepository: CardRepository,
    private val settingsRepository: PreferenceStore,
    private val userRepository: UserRepository,
    private val cardNumberCipher: CardNumberCipher
) {

    /**
     * Built once per provider; getInstance throws CertificateException when no X.509
     * implementation exists.
     */
    private val certificateFactory = CertificateFactory.getInstance("X.509")

}
