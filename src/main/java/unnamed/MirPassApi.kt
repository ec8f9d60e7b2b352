/*
 * Retrofit calls returning RxJava types. Two GETs fetch a digest and a list of operations. A POST
 * creates a card from the request body, sends agreeToShareData as a query parameter and completes
 * without a result.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.mir_pass.MirPassOperationResponse
import com.redmadrobot.domain.model.mir_pass.NewMirPassRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MirPassApi {
    @GET("mir-pass/digest")
    fun getDigest(): Single<MirPassDigestResponse>

    @GET("mir-pass/operations")
    fun getOperations(): Single<List<MirPassOperationResponse>>

    @POST("mir-pass/cards")
    fun createCard(
        @Query("agreeToShareData") agreeToShareData: Boolean,
        @Body newMirPassRequest: NewMirPassRequest
    ): Completable
}
