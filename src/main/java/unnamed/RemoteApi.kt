package unnamed

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface RemoteApi {
    /**
     * The query may be null.
     */
    @GET
    fun fetch(@Url query: String?): Single<ResponseBody>
}
