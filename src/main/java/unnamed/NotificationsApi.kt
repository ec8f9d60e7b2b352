/*
 * Retrofit declaration of the notification endpoints with RxJava return types. Device
 * registration, update, binding, unbinding and push token upload go under devices/{deviceId}.
 * Listing, unread counting, status updates and bulk reading go under notifications. Single calls
 * emit a parsed body, while Completable calls only report success or failure.
 */
package unnamed

import com.redmadrobot.domain.model.notifications.NotificationStatusRequest
import com.redmadrobot.domain.model.notifications.NotificationsPage
import com.redmadrobot.domain.model.notifications.NotificationsReadRequest
import com.redmadrobot.domain.model.notifications.PushTokenRequest
import com.redmadrobot.domain.model.notifications.RegisterDeviceRequest
import com.redmadrobot.domain.model.notifications.RegisterDeviceResponse
import com.redmadrobot.domain.model.notifications.UnreadNotificationsCount
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsApi {

    @POST("devices")
    fun registerDevice(@Body body: RegisterDeviceRequest): Single<RegisterDeviceResponse>

    @PUT("devices/{deviceId}")
    fun updateDevice(@Path("deviceId") id: String, @Body body: RegisterDeviceRequest): Completable

    @POST("devices/{deviceId}/binds")
    fun bindDevice(@Path("deviceId") id: String): Completable

    @DELETE("devices/{deviceId}/binds")
    fun unbindDevice(@Path("deviceId") id: String): Completable

    @POST("devices/{deviceId}/tokens")
    fun registerPushToken(@Path("deviceId") id: String, @Body body: PushTokenRequest): Completable

    /**
     * page and size go into the query string, so getNotifications(2, 20) requests
     * notifications?page=2&size=20 relative to the base URL.
     */
    @GET("notifications")
    fun getNotifications(@Query("page") page: Int, @Query("size") size: Int): Single<NotificationsPage>

    @GET("notifications/count/unread")
    fun getUnreadCount(): Single<UnreadNotificationsCount>

    /**
     * Unlike markNotificationsRead, this returns the updated unread count in the response.
     */
    @POST("notifications/{notificationId}/statuses")
    fun updateNotificationStatus(
        @Path("notificationId") notificationId: String,
        @Body body: NotificationStatusRequest
    ): Single<UnreadNotificationsCount>

    @POST("notifications/read")
    fun markNotificationsRead(@Body body: NotificationsReadRequest): Completable
}
