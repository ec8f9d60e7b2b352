package unnamed

import android.os.Build
import com.redmadrobot.domain.model.notifications.NotificationStatus
import com.redmadrobot.domain.model.notifications.NotificationStatusRequest
import com.redmadrobot.domain.model.notifications.NotificationsPage
import com.redmadrobot.domain.model.notifications.NotificationsReadRequest
import com.redmadrobot.domain.model.notifications.PushTokenRequest
import com.redmadrobot.domain.model.notifications.RegisterDeviceRequest

class PushRepository(
    pushZoneApi: PushZoneApi,
    private val persistenceStorage: AppPreferences,
    private val platformName: String
) : NotificationsRepository {

    private val pushZoneApi = pushZoneApi
    /**
     * A second client built from the same URL and factory. Only markNotificationsRead uses it.
     */
    private val serverApi = PushZoneApi(pushZoneApi.serverUrl, pushZoneApi.retrofitFactory)
    /**
     * Replays the latest value to new subscribers of observeDeviceBound. Nothing is emitted before
     * the first accept.
     */
    private val deviceBindRelay = BehaviorRelay.create<Boolean>()
    
    /**
     * On success, the device id is stored with the platform and app versions so bindDeviceIfNeeded
     * can detect later changes.
     */
    override fun registerDevice(): CompletableTask {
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

    override fun bindDevice(): CompletableTask {
        // A missing device id becomes a stream error. It is recorded as unbound and then
        // swallowed, so this completable never fails.
        return ObservableList.fromCallable<String> { requireNotNull(persistenceStorage.getDeviceId()) }
            .flatMapCompletable { deviceId -> pushZoneApi.notificationsApi.bindDevice(deviceId) }
            .doOnComplete { persistenceStorage.setPushBindDevice(isBind = true) }
            .doOnError { persistenceStorage.setPushBindDevice(isBind = false) }
            .onErrorComplete()
    }

    /**
     * With no stored device id nothing is sent. Errors are swallowed before doOnComplete, so the
     * bound flag is cleared even when the call fails.
     */
    override fun unbindDevice(): CompletableTask {
        return persistenceStorage.getDeviceId()
            ?.let { deviceId ->
                pushZoneApi.notificationsApi
                    .unbindDevice(deviceId)
                    .onErrorComplete()
                    .doOnComplete { persistenceStorage.setPushBindDevice(isBind = false) }
            }
            ?: CompletableEmpty.INSTANCE
    }

    override fun markNotificationsRead(ids: List<Int>): CompletableTask {
        return serverApi.notificationsApi.markNotificationsRead(
            NotificationsReadRequest(notificationIds = ids)
        )
    }

    override fun updateNotificationStatus(notificationId: String, status: NotificationStatus): CompletableTask {
        return pushZoneApi.notificationsApi.updateNotificationStatus(
            notificationId,
            NotificationStatusRequest(
                status = status.value,
                isViewed = status == NotificationStatus.READ
            )
        )
            .doOnSuccess {
                // After READ, the relay carries whether unread notifications remain. A null
                // unreadCount turns into a stream error. Any other status pushes true.
                when (status) {
                    NotificationStatus.READ -> deviceBindRelay.accept(requireNotNull(it.unreadCount).toInt() > 0)
                    else -> deviceBindRelay.accept(true)
                }
            }
            .ignoreElement()
    }

    override fun fetchNotifications(pageIndex: Int, limit: Int): ObservableList<NotificationsPage> {
        return pushZoneApi.notificationsApi.getNotifications(pageIndex, limit)
    }

    override fun updateUnreadCount(): CompletableTask {
        return pushZoneApi.notificationsApi.getUnreadCount()
            .map {
                // Same rule as after READ: the relay is true only while the unread count is above
                // zero.
                deviceBindRelay.accept(requireNotNull(it.unreadCount).toInt() > 0)
            }
            .ignoreElement()
    }

    /**
     * Sends the token for the stored device and records whether delivery succeeded. With no device
     * id, it completes without sending.
     */
    override fun unregisterPushToken(token: String): CompletableTask {
        return persistenceStorage.getDeviceId()
            ?.let { deviceId ->
                pushZoneApi.notificationsApi
                    .registerPushToken(deviceId, request = PushTokenRequest(token = token))
                    .doOnComplete { persistenceStorage.setPushTokenDelivered(isDelivered = true) }
                    .doOnError { persistenceStorage.setPushTokenDelivered(isDelivered = false) }
            }
            ?: CompletableEmpty.INSTANCE
    }

    override fun reset() {
        deviceBindRelay.accept(false)
    }

    override fun setDeviceBound(bound: Boolean) {
        deviceBindRelay.accept(bound)
    }

    override fun observeDeviceBound(): Observable<Boolean> {
        return deviceBindRelay
    }

    override fun getLastId(): String? {
        return persistenceStorage.getDeviceId()
    }

    /**
     * Reads the flag written by unregisterPushToken. It is false until that flag has been stored.
     */
    override fun hasUnread(): Boolean {
        return persistenceStorage.preferences.getBoolean("PUSH_IS_TOKEN_DELIVERED", false)
    }

    override fun bindDeviceIfNeeded(): CompletableTask {
        return when (persistenceStorage.getDeviceId()) {
            // Without a device id, only registration runs; binding and version updates wait for a
            // later call.
            null -> registerDevice()
            else -> {
                val bindDevice: CompletableTask
                // A stored bound flag skips the bind request.
                if (persistenceStorage.preferences.getBoolean("PUSH_IS_BIND_DEVICE", false)) {
                    bindDevice = CompletableEmpty.INSTANCE
                } else {
                    bindDevice = bindDevice()
                }

                // Re-sends device info when the OS or app version changed since registration
                val updateDevice: CompletableTask
                // Stored versions that are missing (null) also count as changed and trigger an
                // update.
                if (platformVersionn != persistenceStorage.preferences.getString("PUSH_REGISTRATION_PLATFORM_VERSION", null)
                    || "2.9.0" != persistenceStorage.preferences.getString("PUSH_REGISTRATION_APP_VERSION", null)
                ) {
                    val deviceId = requireNotNull(persistenceStorage.getDeviceId())
                    updateDevice = pushZoneApi.notificationsApi
                        .updateDevice(
                            deviceId,
                            RegisterDeviceRequest(null, platformVersionn, "2.9.0")
                        )
                        .doOnComplete {
                            persistenceStorage.saveDeviceRegistration(
                                deviceId = deviceId,
                                platformVersion = platformVersionn,
                                appVersion = "2.9.0"
                            )
                        }
                } else {
                    updateDevice = CompletableEmpty.INSTANCE
                }
                // The update starts only after binding completes. bindDevice swallows its errors,
                // but update errors still propagate.
                bindDevice.andThen(updateDevice)
            }
        }
    }

    companion object {
        /**
         * Read once per process from the OS release string.
         */
        private val platformVersionn: String =
            Build.VERSION.RELEASE.toString()
    }
}
