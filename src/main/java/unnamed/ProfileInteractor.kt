package unnamed

import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Sex
import org.joda.time.DateTime

class ProfileInteractor(
    private val userRepository: UserRepository,
    private val settingsRepository: PreferenceStore,
    private val cleanupRepository: Resettable,
    private val notificationsRepository: NotificationsRepository,
    private val policyRepository: UrlProvider,
    private val chatRepository: ou5<ChatInteractor>
) {
    val isLoggedIn: Boolean get() = userRepository.isAuthorized()
    val isSettingsEnabled: Boolean get() = settingsRepository.isSettingsEnabled
    fun observeLoggedIn(): m36<Boolean> = userRepository.observeAuthState()
    fun updateProfile(
        name: String?,
        birthDate: DateTime,
        sex: Sex?,
        phone: String?,
        shouldReceiveNotifications: Boolean?
    ): s36<Profile> =
        userRepository.updateProfile(
            name = name,
            birthDate = birthDate,
            sex = sex ?: Sex.UNKNOWN,
            phoneNumber = if (phone?.isBlank() == true) null else phone,
            shouldReceiveNotifications = if (shouldReceiveNotifications == true) shouldReceiveNotifications else null
        ).g { profile ->
            settingsRepository.run {
                // The returned profile's name goes to settings, and its birth date is stored as
                // formatted text.
                saveUserName(profile.name)
                saveBirthDate(DateFormatter.formatBirthDate(profile.birthDate))
            }
        }
}
