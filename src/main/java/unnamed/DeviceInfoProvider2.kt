/*
 * Supplies device details from Android's Build constants and secure settings, along with fixed
 * strings for the platform and the app version.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

class DeviceInfoProvider2(val context: Context) : DeviceInfoSource {

    override fun platform(): String {
        return "Android"
    }

    override fun model(): String {
        return Build.MODEL
    }

    override fun appVersion(): String {
        return "2.9.0"
    }

    override fun osVersion(): String {
        return Build.VERSION.RELEASE
    }

    override fun deviceName(): String {
        // Joins manufacturer and model with one space, so "Maker" and "X1" give "Maker X1".
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    override fun manufacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * Reads the per-device ANDROID_ID; the annotation silences lint's hardware-identifier warning.
     */
    @SuppressLint("HardwareIds")
    override fun androidId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
