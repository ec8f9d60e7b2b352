package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * The device data sent with a verification code request and hashed into the fingerprint.
 */
class DeviceIdProvider(private val context: Context) {

    val generateId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    val deviceModel: String
        get() = Build.MODEL

    val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    val systemName: String
        get() = "Android"

    val systemVersion: String
        get() = Build.VERSION.RELEASE
}
