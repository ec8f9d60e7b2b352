/*
 * Answers session and profile questions by reading AppPreferences again on every call, with
 * nothing cached. Being logged in needs a stored first card id while neither the fingerprint nor
 * the geo-request screen flag is set.
 */
package unnamed

class AuthStateReaderImpl(val persistenceStorage: AppPreferences) : ProfileFlags {
    /**
     * Returns the stored encrypted refresh token as it is, including null when none is stored.
     */
    override fun getProfileId(): String? = persistenceStorage.encryptedRefreshToken

    /**
     * Because both screen flags must be false here, isLoggedIn can never be true together with
     * isDebugMode or isNotVerified.
     */
    override fun isLoggedIn(): Boolean = persistenceStorage.preferences.getString("FIRST_CARD_ID", null) != null
            && !persistenceStorage.isFingerPrintScreenShown
            && !persistenceStorage.isGeoRequestScreenShown

    /**
     * When the key was never written the default is true, so a fresh install reports logged out.
     */
    override fun isLoggedOut(): Boolean =
        persistenceStorage.preferences.getBoolean("NEED_LOGOUT_AFTER_BIO_ALGORITHM_UPDATE", true)

    /**
     * isDebugMode and isNotVerified never hold together, because each needs exactly one of the two
     * screens shown.
     */
    override fun isDebugMode(): Boolean = persistenceStorage.isFingerPrintScreenShown
            && !persistenceStorage.isGeoRequestScreenShown

    override fun isNotVerified(): Boolean = !persistenceStorage.isFingerPrintScreenShown
            && persistenceStorage.isGeoRequestScreenShown

}
