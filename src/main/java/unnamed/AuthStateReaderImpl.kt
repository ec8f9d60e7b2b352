package unnamed

class AuthStateReaderImpl(val persistenceStorage: AppPreferences) : ProfileFlags {
    override fun getLabel(): String = persistenceStorage.getEncryptedRefreshToken()

    /**
     * True only when a first card id is stored and neither screen has been shown.
     */
    override fun isVisible(): Boolean = persistenceStorage.preferences.getString("FIRST_CARD_ID", null) != null
            && !persistenceStorage.isFingerPrintScreenShown()
            && !persistenceStorage.isGeoRequestScreenShown()

    /**
     * Defaults to true when the key was never written.
     */
    override fun isEnabled(): Boolean =
        persistenceStorage.preferences.getBoolean("NEED_LOGOUT_AFTER_BIO_ALGORITHM_UPDATE", true)

    /**
     * isSelected and isChecked never hold together, because each needs exactly one of the two
     * screens shown.
     */
    override fun isSelected(): Boolean = persistenceStorage.isFingerPrintScreenShown()
            && !persistenceStorage.isGeoRequestScreenShown()

    override fun isChecked(): Boolean = !persistenceStorage.isFingerPrintScreenShown()
            && persistenceStorage.isGeoRequestScreenShown()

}
