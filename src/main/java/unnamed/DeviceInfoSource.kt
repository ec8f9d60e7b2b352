package unnamed

/**
 * What the app reads about the device and its own build: DeviceInfoProvider2 answers it.
 */
interface DeviceInfoSource {
    fun platform(): String
    fun model(): String
    fun appVersion(): String
    fun osVersion(): String
    fun deviceName(): String
    fun manufacturer(): String
    fun androidId(): String
}
