package unnamed

import com.redmadrobot.domain.model.chat.ChatInitInfo
import io.reactivex.Single

/**
 * What the chat screen works through: the chat itself and the settings its session starts from.
 */
class ChatUseCase(val chatRepository: ChatInteractor, val settingsRepository: ChatSettingsRepository)

/**
 * The chat session's settings: the init info (session token) from the profile API, and the
 * client's chat login that messages are sent under.
 */
class ChatSettingsRepository(private val userRepository: UserRepository, private val preferences: AppPreferences) {

    fun getSettings(): Single<ChatInitInfo> = userRepository.fetchChatInitInfo()

    fun getChatToken(): String? = preferences.clientLogin
}
