package unnamed

import com.redmadrobot.domain.model.auth.ProfileRegisterResponse
import com.redmadrobot.domain.model.chat.ChatInitInfo
import com.redmadrobot.domain.model.user.ChangePhoneSendCodeResult
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Sex
import org.joda.time.DateTime

interface UserRepository {

	/**
	 * Identity fields may be null, for example before a profile is saved.
	 */
	val userId: String?
	val phone: String?
	val email: String?
	val name: String?
	val isAuthorized: Boolean

	fun saveProfile(profile: Profile)
	fun registerProfile(
		birthDate: DateTime?,
		sex: Sex?,
		name: String,
		email: String
	): s36<ProfileRegisterResponse>

	fun observeAuthState(): m36<Boolean>

	fun logout(): x26

	fun observeProfile(): m36<Profile>

	fun fetchProfile(): s36<Profile>

	/**
	 * Parameter order differs from registerProfile; name comes first here, birthDate first there.
	 */
	fun updateProfile(
		name: String,
		birthDate: DateTime?,
		sex: Sex?,
		phone: String,
		email: String,
		isSubscribed: Boolean?
	): s36<Profile>

	/**
	 * New password comes before the old one, so arguments are easy to swap by mistake.
	 */
	fun changePassword(newPassword: String, oldPassword: String): x26

	fun setNotificationsEnabled(enabled: Boolean)

	/**
	 * Отправить код подтверждения на новый номер телефона
	 */
	fun sendPhoneChangeCode(phone: String): s36<ChangePhoneSendCodeResult>

	fun fetchChatInitInfo(): s36<ChatInitInfo>
}
