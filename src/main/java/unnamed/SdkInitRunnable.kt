/*
 * Saves the app key's device registration with the platform version and a fixed version string.
 */
package unnamed

class SdkInitRunnable(val manager: PushRepository, val appKey: String) : CompletableAction {

    override fun run() {
        manager.persistenceStorage.saveDeviceRegistration(
            appKey,
            PushRepository.platformVersion,
            "2.9.0"
        )
    }
}
