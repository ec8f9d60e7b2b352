package unnamed

import com.redmadrobot.data.network.request.user.UserProfileData
import com.redmadrobot.domain.model.auth.AuthByTokenResponse
import com.redmadrobot.domain.model.auth.ProfileRegisterResponse
import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.EncryptedCardRequest
import retrofit2.http.Body
import retrofit2.http.Header

interface UserApi {

    @lt7("auth/by-token")
    fun getAuthByToken(): s36<AuthByTokenResponse>

    /**
     * The card id travels in the "card-id" header, not in the body.
     */
    @lt7("profile/register")
    fun registerProfile(
        @Body body: UserProfileData,
        @Header("card-id") cardId: String
    ): s36<ProfileRegisterResponse>

    /**
     * The integrity value goes in the X-Integrity-Check header, and the card data in the body is
     * an EncryptedCardRequest.
     */
    @lt7("cards")
    fun createCard(
        @Header("X-Integrity-Check") integrityCheck: String,
        @Body body: EncryptedCardRequest
    ): s36<Card>
}
