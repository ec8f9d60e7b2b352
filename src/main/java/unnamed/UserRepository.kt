/*
 * Contract for the current user's data. It covers getters for stored fields, profile registration,
 * fetching and updating, auth-state and profile streams, logout, phone-number changes,
 * notification toggling and chat setup info. The simple getters and the setters are synchronous.
 * The other operations return RxJava Single, Completable or Observable.
 */
package unnamed

import com.redmadrobot.domain.model.auth.ProfileRegisterResponse
import com.redmadrobot.domain.model.chat.ChatInitInfo
import com.redmadrobot.domain.model.user.ChangePhoneSendCodeResult
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Sex
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime

interface UserRepository {

	/**
	 * These getters return nullable values, so a caller must handle an absent id, phone, email or
	 * name.
	 */
	fun getUserId(): String?
	fun getPhone(): String?
	fun getEmail(): String?
	fun getName(): String?
	fun isAuthorized(): Boolean

	fun saveProfile(profile: Profile)
	fun registerProfile(
		birthDate: DateTime,
		sex: Sex,
		salesCode: String?,
		realLastName: String?
	): Single<ProfileRegisterResponse>

	fun observeAuthState(): Observable<Boolean>

	fun logout(): Completable

	fun observeProfile(): Observable<Profile>

	/**
	 * The Single yields one profile or one error. In contrast, observeProfile can emit many times.
	 */
	fun fetchProfile(): Single<Profile>

	fun updateProfile(
		name: String?,
		birthDate: DateTime,
		sex: Sex,
		email: String?,
		passport: String?,
		subscribe: Boolean?
	): Single<Profile>

	fun confirmPhoneChange(sessionData: String, code: String): Completable

	fun setNotificationsEnabled(enabled: Boolean)

	/**
	 * Отправить код подтверждения на новый номер телефона
	 */
	fun sendPhoneChangeCode(phone: String): Single<ChangePhoneSendCodeResult>

	fun fetchChatInitInfo(): Single<ChatInitInfo>
}
