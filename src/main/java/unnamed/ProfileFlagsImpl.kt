package unnamed

/**
 * Profile flags read from the app's preferences: the profile id is saved once the profile has been
 * loaded, the encrypted refresh token once a PIN has been set.
 */
class ProfileFlagsImpl(private val preferences: AppPreferences) : ProfileFlags {
    override fun getProfileId(): String? = preferences.preferences.getString("USER_ID_KEY", null)

    override fun isLoggedIn(): Boolean = preferences.encryptedRefreshToken != null

    override fun isLoggedOut(): Boolean = !isLoggedIn()

    override fun isDebugMode(): Boolean = BuildConfig.DEBUG

    override fun isNotVerified(): Boolean = getProfileId() == null
}
