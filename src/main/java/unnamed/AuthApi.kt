/*
 * Retrofit interface for authorization endpoints. Each method maps to one HTTP call and returns an
 * RxJava Single that emits the converted response or an error. Tokens, signatures and integrity
 * checks travel in request headers, and request data travels in the @Body object. The certificate
 * call returns the raw ResponseBody without conversion.
 */
package unnamed

import com.redmadrobot.data.network.request.auth.RefreshTokenRequest
import com.redmadrobot.data.network.request.auth.SendVerificationCodeRequest
import com.redmadrobot.data.network.request.auth.VerifyPhoneRequest
import com.redmadrobot.data.network.response.auth.RefreshTokenResponse
import com.redmadrobot.domain.model.auth.NewVerificationCodeResult
import com.redmadrobot.domain.model.auth.PhoneVerificationResult
import com.redmadrobot.domain.model.auth.Url
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Апи работы с авторизацией
 */
interface AuthApi {

    /**
     * Проверить номер телефона
     */
    @POST("auth/verify")
    fun verifyPhone(
        @Header("signature") signature: String,
        @Body request: VerifyPhoneRequest
    ): Single<PhoneVerificationResult>

    /**
     * Обновление токена
     */
    @POST("auth/refresh-token")
    fun refreshToken(
        @Header("X-Refresh-Token") refreshToken: String,
        @Body request: RefreshTokenRequest
    ): Single<RefreshTokenResponse>

    /**
     * Requests a new verification code, sending the integrity token in the X-Integrity-Check
     * header.
     */
    @POST("auth/new-verification-code")
    fun requestVerificationCode(
        @Header("X-Integrity-Check") integrityToken: String,
        @Body request: SendVerificationCodeRequest
    ): Single<NewVerificationCodeResult>

    /**
     * Takes no parameters and emits the list of policy Url objects.
     */
    @GET("auth/policy")
    fun getPolicyUrls(): Single<List<Url>>

    /**
     * Получить сертификат безопасности
     */
    @GET("cards/cert")
    fun getCertificate(): Single<ResponseBody>
}
