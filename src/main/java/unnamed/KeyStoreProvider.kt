package unnamed

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient

/**
 * The app's master key in the Android keystore, used as an AEAD; it is created on first use.
 */
class KeyStoreProvider(private val context: Context) {

    val aead: Aead by lazy {
        AndroidKeystoreKmsClient.getOrGenerateNewAeadKey("android-keystore://N_MIR_MASTER_KEY")
    }
}
