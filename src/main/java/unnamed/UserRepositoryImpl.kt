/*
 * Implements the user repository over remote APIs, preferences and an in-memory key store. Every
 * call that yields a profile (fetch, update, register, phone change confirmation, saveProfile)
 * passes it to acceptProfile, which emits it to profileRelay subscribers, caches email, name and
 * phone, and from the card product ids sets the isSupreme flag feeding supremeRelay.
 * observeAuthState and isAuthorized both read that flag. getUserId prefers preferences and
 * otherwise takes a claim from the access token.
 */
package unnamed

import android.content.SharedPreferences
import com.auth0.android.jwt.JWT
import com.redmadrobot.data.network.request.user.ChangePhoneConfirmCodeRequest
import com.redmadrobot.data.network.request.user.ChangePhoneSendCodeRequest
import com.redmadrobot.data.network.request.user.UserProfileData
import com.redmadrobot.domain.model.auth.ProfileRegisterResponse
import com.redmadrobot.domain.model.chat.ChatInitInfo
import com.redmadrobot.domain.model.user.ChangePhoneSendCodeResult
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Sex
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.domain.model.bankcards.CardType
import com.redmadrobot.domain.model.bankcards.UserType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Репозиторий, предоставляющий методы взаимодействия с сущностью пользователя.
 *
 * @property authZoneApi [AuthZoneApiProvider]
 * @property persistenceStorage [AppPreferences]
 * @property inMemoryStorage [InMemoryStorage]
 */
class UserRepositoryImpl(
    private val authZoneApi: AuthZoneApiProvider,
    private val cardRegisterAuthZoneApi: ApiServiceProvider,
    private val persistenceStorage: AppPreferences,
    private val inMemoryStorage: InMemoryStorage
) : UserRepository {

    /**
     * Mirrors supremeRelay for synchronous reads; in this class only setNotificationsEnabled
     * writes it.
     */
    private var isSupreme: Boolean = false

    /**
     * Relay, рассылающий обновления профиля.
     */
    private val profileRelay: PublishRelay<Profile> = PublishRelay.create()

    /**
     * Starts at false, the initial isSupreme; as a BehaviorRelay it replays its latest value to
     * each new subscriber, unlike profileRelay, which passes on only profiles emitted after
     * subscribing.
     */
    private val supremeRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(isSupreme)

    override fun observeAuthState(): Observable<Boolean> = supremeRelay

    override fun isAuthorized(): Boolean = isSupreme

    /**
     * acceptProfile calls this with true for SUPREME users and false for DEFAULT ones, so it moves
     * isAuthorized and observeAuthState together.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        isSupreme = enabled
        supremeRelay.accept(enabled)
    }

    override fun fetchProfile(): Single<Profile> {
        // Both the region id write and acceptProfile run only on success, region first, so an
        // error leaves preferences and caches as they were.
        return authZoneApi.api.getProfile()
            .doOnSuccess { profile ->
                persistenceStorage.setRegionId(profile.region.regionId)
                acceptProfile(profile)
            }
    }

    override fun updateProfile(
        name: String?,
        birthDate: DateTime,
        sex: Sex,
        email: String?,
        passport: String?,
        subscribe: Boolean?
    ): Single<Profile> {
        // Prints the birth date's instant as yyyy-MM-dd, a zero-padded year, month and day.
        val dateString = DATE_FORMATTER.print(birthDate.millis)
        val data = UserProfileData(name, sex, dateString, email)
        // subscribe travels beside the request body and may be null.
        return authZoneApi.api.updateProfile(data, subscribe)
            .doOnSuccess { profile -> acceptProfile(profile) }
    }

    override fun registerProfile(
        birthDate: DateTime,
        sex: Sex,
        salesCode: String?,
        realLastName: String?
    ): Single<ProfileRegisterResponse> {
        val dateString = DATE_FORMATTER.print(birthDate.millis)
        // Registration sends no name, and realLastName takes the fourth slot, which updateProfile
        // fills with the e-mail.
        val data = UserProfileData(null, sex, dateString, realLastName)

        // Goes through the card-register API provider instead of authZoneApi; only
        // response.profile reaches acceptProfile.
        return cardRegisterAuthZoneApi.api.registerProfile(data, salesCode)
            .doOnSuccess { response ->
                acceptProfile(response.profile)
            }
    }

    override fun confirmPhoneChange(
        sessionData: String,
        code: String
    ): Completable {
        // The returned profile is accepted and then dropped by ignoreElement, so callers learn
        // only success or failure.
        return authZoneApi.api.confirmPhoneChange(
            ChangePhoneConfirmCodeRequest(sessionData, code)
        ).doOnSuccess { acceptProfile(it) }
            .ignoreElement()
    }

    override fun sendPhoneChangeCode(phone: String): Single<ChangePhoneSendCodeResult> {
        // Only requests the code; no profile, flag or cache changes until confirmPhoneChange
        // succeeds.
        return authZoneApi.api.sendPhoneChangeCode(ChangePhoneSendCodeRequest(phone))
    }

    override fun fetchChatInitInfo(): Single<ChatInitInfo> = authZoneApi.api.getChatInfo()

    override fun observeProfile(): Observable<Profile> {
        return profileRelay
    }

    override fun saveProfile(profile: Profile) {
        acceptProfile(profile)
    }

    override fun getUserId(): String {
        // A stored USER_ID_KEY wins; when it is absent and there is no token or no user_id claim,
        // the empty default is returned and nothing is stored.
        val userIdFromPrefs = persistenceStorage.preferences.getString("USER_ID_KEY", null)
        val userIdKey = "user_id"

        // Falls back to the access token's claim and caches it in the preferences
        return userIdFromPrefs
            ?: inMemoryStorage.get<String>("ACCESS_TOKEN_KEY")?.let(::JWT)
                ?.getClaim(userIdKey)
                ?.asString()
                ?.also {
                    val editor: SharedPreferences.Editor = persistenceStorage.preferences.edit()
                    editor.putString("USER_ID_KEY", it)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next call already finds the id.
                    editor.apply()
                }
            ?: ""
    }

    /**
     * In this class these keys are written only by acceptProfile, so each getter returns null
     * until that key has been put.
     */
    override fun getPhone(): String? = inMemoryStorage["USER_PHONE_KEY"]
    override fun getName(): String? = inMemoryStorage["USER_NAME_KEY"]
    override fun getEmail(): String? = inMemoryStorage["USER_EMAIL_KEY"]

    override fun logout(): Completable {
        // Only calls the API; the flag, relays and cached values stay as they are.
        return authZoneApi.api.logout()
    }

    private fun acceptProfile(profile: Profile) {
        // Subscribers run before the caches and flag change, so one that reads getName or
        // isAuthorized synchronously still sees the previous values.
        profileRelay.accept(profile)

        // A null email or name keeps the previously cached value; the phone is always overwritten.
        profile.email?.let { inMemoryStorage.put("USER_EMAIL_KEY", it) }
        profile.name?.let { inMemoryStorage.put("USER_NAME_KEY", it) }
        inMemoryStorage.put("USER_PHONE_KEY", profile.phone)

        // A null card list gives UNKNOWN, which leaves the flag unchanged. Example: a list holding
        // SUPREME and any other type gives true, one without SUPREME gives false.
        when (profile.cardProductIds.getUserType()) {
            UserType.DEFAULT -> {
                setNotificationsEnabled(false)
            }
            UserType.SUPREME -> {
                setNotificationsEnabled(true)
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Shared by updateProfile and registerProfile, so both send birth dates in one format.
         */
        @Deprecated("")
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    }
}

/** A user with a SUPREME card is SUPREME, any other card holder DEFAULT; no card list is UNKNOWN. */
private fun List<CardType>?.getUserType(): UserType =
    if (this == null) UserType.UNKNOWN else if (contains(CardType.SUPREME)) UserType.SUPREME else UserType.DEFAULT
