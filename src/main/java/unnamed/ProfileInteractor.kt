/*
 * Combines user, settings, cleanup, notification, policy and chat repositories into profile
 * actions: login status, logout and profile update. Logout unbinds the device, then logs out on
 * the server, then clears local state. updateProfile normalises its optional inputs before calling
 * the repository, then copies the returned name and birth date into settings.
 */
package unnamed

import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Sex
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime

class ProfileInteractor(
    val userRepository: UserRepository,
    val settingsRepository: PreferenceStore,
    private val cleanupRepository: Resettable,
    private val notificationsRepository: NotificationsRepository,
    val policyRepository: UrlProvider,
    private val chatRepository: dagger.Lazy<ChatInteractor>
) {
    /**
     * Read on every access; it is not cached.
     */
    val isLoggedIn: Boolean get() = userRepository.isAuthorized()
    val isSettingsEnabled: Boolean get() = settingsRepository.isSupremeOnboardingVisible()
    fun observeLoggedIn(): Observable<Boolean> = userRepository.observeAuthState()

    /**
     * Unbinds the device from pushes and ends the session on the server; the chat, the stored
     * session and settings are cleared whatever the server answers.
     */
    fun logout(): Completable = notificationsRepository.unbindDevice()
        .andThen(userRepository.logout())
        .onErrorComplete()
        .doOnComplete {
            // Since onErrorComplete comes before this, a failed unbind skips the server logout but
            // still reaches this cleanup; get() fetches the lazily provided chat interactor.
            chatRepository.get().clearChat()
            cleanupRepository.reset()
            settingsRepository.clearSession()
        }
    /**
     * Null sex becomes UNKNOWN, and a blank phone becomes null before it is sent as email.
     * subscribe is sent only when true, so false is passed as null, the same as missing.
     */
    fun updateProfile(
        name: String?,
        birthDate: DateTime,
        sex: Sex?,
        phone: String?,
        shouldReceiveNotifications: Boolean?
    ): Single<Profile> =
        userRepository.updateProfile(
            name = name,
            birthDate = birthDate,
            sex = sex ?: Sex.UNKNOWN,
            email = if (phone?.isBlank() == true) null else phone,
            passport = null,
            subscribe = if (shouldReceiveNotifications == true) shouldReceiveNotifications else null
        ).doOnSuccess { profile ->
            settingsRepository.run {
                // Runs only on success and copies just the name, plus the birth date stored as its
                // shortFormat text.
                setUserName(profile.name)
                saveBirthDate(profile.birthDate.shortFormat())
            }
        }
}
