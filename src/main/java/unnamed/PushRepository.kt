/*
 * Talks to the push notification API to register, bind and update this device, deliver the push
 * token and manage notifications. It keeps the device id, versions and flags in AppPreferences.
 * Every call uses pushZoneApi except markAsRead, which goes through serverApi, a second
 * PushZoneApi built from the same URL and factory. deviceBindRelay is the in-memory state: its
 * latest Boolean is replayed to observeUnreadCount subscribers. The relay is set from unread
 * counts, by setNotificationsEnabled, and to false by reset. bindDeviceIfNeeded registers when no
 * device id is stored. Otherwise it binds if needed, then re-sends device info when versions
 * changed.
 */
package unnamed

import android.os.Build
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.domain.model.notifications.NotificationStatus
import com.redmadrobot.domain.model.notifications.NotificationStatusRequest
import com.redmadrobot.domain.model.notifications.NotificationsPage
import com.redmadrobot.domain.model.notifications.NotificationsReadRequest
import com.redmadrobot.domain.model.notifications.PushTokenRequest
import com.redmadrobot.domain.model.notifications.RegisterDeviceRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableEmpty

class PushRepository(
    pushZoneApi: PushZoneApi,
    private val persistenceStorage: AppPreferences,
    private val platformName: String
) : NotificationsRepository {

    private val pushZoneApi = pushZoneApi
    val serverApi = PushZoneApi(pushZoneApi.serverUrl, pushZoneApi.retrofitFactory)
    /**
     * Created without an initial value, so subscribers receive nothing until the first accept.
     */
    private val deviceBindRelay = BehaviorRelay.create<Boolean>()
    
    /**
     * Stores the returned device id with the same versions it sent; bindDeviceIfNeeded later
     * compares against them. Registering does not bind the device.
     */
    fun registerDevice(): Completable {
        return pushZoneApi.notificationsApi.registerDevice(
            RegisterDeviceRequest(platformName, platformVersionn, "2.9.0")
        )
            .doOnSuccess { response ->
                persistenceStorage.saveDeviceRegistration(
                    deviceId = response.deviceId,
                    platformVersion = platformVersionn,
                    appVersion = "2.9.0"
                )
            }
            .ignoreElement()
    }

    fun bindDevice(): Completable {
        // With no stored id, requireNotNull throws inside fromCallable, which becomes an error
        // signal. doOnError records false and onErrorComplete swallows it, so this Completable
        // never signals an error.
        return Single.fromCallable<String> { requireNotNull(persistenceStorage.deviceId) }
            .flatMapCompletable { deviceId -> pushZoneApi.notificationsApi.bindDevice(deviceId) }
            .doOnComplete { persistenceStorage.setPushBindDevice(true) }
            .doOnError { persistenceStorage.setPushBindDevice(false) }
            .onErrorComplete()
    }

    /**
     * With no stored id this completes without a request. Because onErrorComplete comes before
     * doOnComplete, the bind flag is set to false even when the API call failed.
     */
    override fun unbindDevice(): Completable {
        return persistenceStorage.deviceId
            ?.let { deviceId ->
                pushZoneApi.notificationsApi
                    .unbindDevice(deviceId)
                    .onErrorComplete()
                    .doOnComplete { persistenceStorage.setPushBindDevice(false) }
            }
            ?: CompletableEmpty.INSTANCE
    }

    override fun markAsRead(ids: List<Int>): Completable {
        return serverApi.notificationsApi.markNotificationsRead(
            NotificationsReadRequest(ids)
        )
    }

    /**
     * Marks read every notification of the first page that isn't read yet, then takes the unread
     * count again.
     */
    override fun markAllAsRead(): Completable {
        // Only page 0 with a limit of 100 is read, so unread items beyond it stay unread. With
        // none unread it skips the mark call but still refreshes.
        return pushZoneApi.notificationsApi.getNotifications(0, 100)
            .flatMapCompletable { page ->
                val ids = page.content.filter { it.status != NotificationStatus.READ }.map { it.id }
                if (ids.isEmpty()) CompletableEmpty.INSTANCE else markAsRead(ids)
            }
            .andThen(refresh())
    }

    /**
     * countUnread is true only when marking as READ, and only that branch reads unreadCount back.
     */
    override fun updateStatus(notificationId: String, status: NotificationStatus): Completable {
        return pushZoneApi.notificationsApi.updateNotificationStatus(
            notificationId,
            NotificationStatusRequest(
                status = status.value,
                countUnread = status == NotificationStatus.READ
            )
        )
            .doOnSuccess {
                when (status) {
                    // An unreadCount of 0 pushes false and 3 pushes true. A null count throws here
                    // and errors the Completable. Other statuses push true without looking at any
                    // count.
                    NotificationStatus.READ -> deviceBindRelay.accept(requireNotNull(it.unreadCount).toInt() > 0)
                    else -> deviceBindRelay.accept(true)
                }
            }
            .ignoreElement()
    }

    override fun fetchNotifications(pageIndex: Int, limit: Int): Single<NotificationsPage> {
        return pushZoneApi.notificationsApi.getNotifications(pageIndex, limit)
    }

    override fun refresh(): Completable {
        return pushZoneApi.notificationsApi.getUnreadCount()
            .map {
                // Same rule as in updateStatus: count > 0 pushes true, and a null count errors.
                deviceBindRelay.accept(requireNotNull(it.unreadCount).toInt() > 0)
            }
            .ignoreElement()
    }

    /**
     * With no stored device id this completes without sending. Otherwise the delivered flag
     * records the outcome, and errors still reach the caller.
     */
    override fun saveToken(token: String): Completable {
        return persistenceStorage.deviceId
            ?.let { deviceId ->
                pushZoneApi.notificationsApi
                    .registerPushToken(deviceId, PushTokenRequest(token))
                    .doOnComplete { persistenceStorage.setPushTokenDelivered(true) }
                    .doOnError { persistenceStorage.setPushTokenDelivered(false) }
            }
            ?: CompletableEmpty.INSTANCE
    }

    override fun reset() {
        // Only clears the relay; stored preferences are untouched.
        deviceBindRelay.accept(false)
    }

    override fun setNotificationsEnabled(bound: Boolean) {
        deviceBindRelay.accept(bound)
    }

    override fun observeUnreadCount(): Observable<Boolean> {
        // Returns the relay itself, so subscribers get its latest value and then every later one.
        return deviceBindRelay
    }

    override fun getLastId(): String? {
        // Returns the stored device id.
        return persistenceStorage.deviceId
    }

    /**
     * Reads the flag written by saveToken. It is false until that flag has been stored.
     */
    override fun hasUnread(): Boolean {
        // Reads the preference key directly, so it has to stay in step with the key
        // setPushTokenDelivered writes.
        return persistenceStorage.preferences.getBoolean("PUSH_IS_TOKEN_DELIVERED", false)
    }

    override fun bindDeviceIfNeeded(): Completable {
        return when (persistenceStorage.deviceId) {
            null -> registerDevice()
            else -> {
                val bindDevice: Completable
                // Reads the bind flag written by bindDevice and unbindDevice; when it is true,
                // binding is skipped.
                if (persistenceStorage.preferences.getBoolean("PUSH_IS_BIND_DEVICE", false)) {
                    bindDevice = CompletableEmpty.INSTANCE
                } else {
                    bindDevice = bindDevice()
                }

                // Re-sends device info when the OS or app version changed since registration
                val updateDevice: Completable
                // A missing stored version reads as null and also counts as changed. The update
                // request sends no platform name.
                if (platformVersionn != persistenceStorage.preferences.getString("PUSH_REGISTRATION_PLATFORM_VERSION", null)
                    || "2.9.0" != persistenceStorage.preferences.getString("PUSH_REGISTRATION_APP_VERSION", null)
                ) {
                    // Read again from storage; the when branch above already saw it as non-null.
                    val deviceId = requireNotNull(persistenceStorage.deviceId)
                    updateDevice = pushZoneApi.notificationsApi
                        .updateDevice(
                            deviceId,
                            RegisterDeviceRequest(null, platformVersionn, "2.9.0")
                        )
                        .doOnComplete {
                            // The new versions are saved only after the update completes, so a
                            // failed update is retried on the next call.
                            persistenceStorage.saveDeviceRegistration(
                                deviceId = deviceId,
                                platformVersion = platformVersionn,
                                appVersion = "2.9.0"
                            )
                        }
                } else {
                    updateDevice = CompletableEmpty.INSTANCE
                }
                // Binding runs first. Since bindDevice swallows its errors, the update always gets
                // its turn.
                bindDevice.andThen(updateDevice)
            }
        }
    }

    companion object {
        /**
         * Read once when the class loads and compared against the stored registration version.
         */
        private val platformVersionn: String =
            Build.VERSION.RELEASE.toString()
    }
}
