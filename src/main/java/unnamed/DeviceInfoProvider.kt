/*
 * Builds device descriptions from a device-data source and a signature provider, and derives a
 * cached fingerprint string from them. The fingerprint joins model, name, public key, system name,
 * system version and id with no separators, normalizes the result to NFC, hashes it with the
 * injected sha256 function and Base64-encodes it without line breaks.
 */
package unnamed

import android.util.Base64
import com.redmadrobot.domain.model.auth.DigitalSignature
import com.redmadrobot.domain.model.deviceinfo.DeviceInfo
import java.text.Normalizer

/**
 * Предоставляет ([fingerprint]) отпечаток устройства.
 *
 * Под отпечатком понимается хэш SHA-256 данных устройства в кодировке Base64.
 */
class DeviceInfoProvider(
    val sha256: (String) -> ByteArray,
    private val deviceInfoRepository: DeviceIdProvider,
    private val signatureProvider: (List<String>) -> DigitalSignature
) {

    /**
     * Lazy, so it is computed once per instance, and later changes to device data or keys are not
     * reflected.
     */
    val fingerprint: String by lazy {
        createDeviceInfo(null).let { info ->
            (info.model + info.name + info.publicKey + info.systemName + info.systemVersion + info.uuid)
                .let { Normalizer.normalize(it, Normalizer.Form.NFC) }
                .let(sha256)
                .let { Base64.encodeToString(it, Base64.NO_WRAP) }
        }
    }

    val model: String by lazy {
        createDeviceInfo(null).model
    }

    // Без переданного ключа берётся публичный ключ цифровой подписи
    fun createDeviceInfo(publicKey: String?) = DeviceInfo(
        deviceInfoRepository.deviceModel,
        deviceInfoRepository.deviceName,
        publicKey ?: signatureProvider(emptyList()).publicKey,
        deviceInfoRepository.systemName,
        deviceInfoRepository.systemVersion,
        deviceInfoRepository.generateId
    )
}
