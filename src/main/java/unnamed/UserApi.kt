/*
 * Retrofit interface for user endpoints covering token auth, profile registration and card
 * creation, all as POST requests returning Single.
 */
package unnamed

import com.redmadrobot.data.network.request.user.UserProfileData
import com.redmadrobot.domain.model.auth.AuthByTokenResponse
import com.redmadrobot.domain.model.auth.ProfileRegisterResponse
import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserApi {

    @POST("auth/by-token")
    fun getAuthByToken(): Single<AuthByTokenResponse>

    /**
     * The card-id header is nullable, and Retrofit leaves a header out of the request when its
     * value is null.
     */
    @POST("profile/register")
    fun registerProfile(
        @Body body: UserProfileData,
        @Header("card-id") cardId: String?
    ): Single<ProfileRegisterResponse>

    /**
     * The integrity-check value is sent as a header alongside the encrypted card body, and both
     * are required here.
     */
    @POST("cards")
    fun createCard(
        @Header("X-Integrity-Check") integrityCheck: String,
        @Body body: EncryptedCardRequest
    ): Single<Card>
}
