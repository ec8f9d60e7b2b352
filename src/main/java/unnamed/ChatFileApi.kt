/*
 * Retrofit calls that upload a chat file as multipart, and that set a chat session using a token
 * and device details sent as headers.
 */
package unnamed

import com.redmadrobot.domain.model.chat.UploadFileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ChatFileApi {
    @Multipart
    @POST("api/loadFile")
    fun uploadFile(
        @Part("chatId") chatId: RequestBody,
        @Part("token") chatToken: RequestBody,
        @Part file: MultipartBody.Part
    ): Single<UploadFileResponse>

    /**
     * The leading slash makes this path resolve from the base URL's host root, unlike the relative
     * upload path.
     */
    @POST("/cookie/setSession")
    fun setSession(
        @Header("Chat-JWT") bearerToken: String,
        @Header("Version") versionName: String,
        @Header("Phone-Manufacturer") phoneManufacturer: String,
        @Header("Model") phoneModel: String
    ): Completable
}
