package unnamed

interface ProfileFlags {

    /**
     * Nullable, since a profile id may be absent.
     */
    fun getProfileId(): String?

    /** Is user logged in */
    fun isLoggedIn(): Boolean

    /** Is user logged out */
    fun isLoggedOut(): Boolean

    /** Is debug mode enabled */
    fun isDebugMode(): Boolean

    /** Is user not verified */
    fun isNotVerified(): Boolean
}
