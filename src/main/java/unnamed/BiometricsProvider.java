package unnamed;

import android.content.Context;

import androidx.biometric.BiometricManager;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Builds the biometrics implementation. Any setup failure yields StubBiometrics instead of an
 * exception.
 */
public final class BiometricsProvider implements Provider<BiometricCryptoManager> {
    public final BiometricsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<AppPreferences> storageProvider;

    public BiometricsProvider(BiometricsModule biometricsModule, Provider<Context> provider, Provider<AppPreferences> provider2) {
        this.module = biometricsModule;
        this.contextProvider = provider;
        this.storageProvider = provider2;
    }

    @Override
    public BiometricCryptoManager get() {
        BiometricsModule module = this.module;
        Context context = this.contextProvider.get();
        AppPreferences appPreferences = this.storageProvider.get();
        // Both providers are resolved before this check, and a null module raises a
        // NullPointerException.
        if (module == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appPreferences, "persistenceStorage");
        EncryptedPinStore pinStore = new EncryptedPinStore(appPreferences);
        Intrinsics.checkNotNullParameter("FINGERPRINT", "keyAlias");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pinStore, "storage");
        Intrinsics.checkNotNullParameter("FINGERPRINT", "keyAlias");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pinStore, "storage");
        BiometricCryptoManager biometrics;
        try {
            BiometricManager biometricChecker = BiometricManager.from(context);
            Intrinsics.checkNotNullExpressionValue(biometricChecker, "BiometricManager.from(context)");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded, with null parameters, before its keys
            // can be used.
            keyStore.load(null);
            Intrinsics.checkNotNullExpressionValue(keyStore, "KeyStore.getInstance(KEY\u2026ORE).apply { load(null) }");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Encrypt and decrypt use separate Cipher instances, because a Cipher keeps state from
            // its last init.
            Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            Intrinsics.checkNotNullExpressionValue(encryptCipher, "Cipher.getInstance(\"${EN\u2026}/${ENCRYPTION_PADDING}\")");
            Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            Intrinsics.checkNotNullExpressionValue(decryptCipher, "Cipher.getInstance(\"${EN\u2026}/${ENCRYPTION_PADDING}\")");
            Intrinsics.checkNotNullExpressionValue(keyGenerator, "keyGenerator");
            // All key material is kept under the "FINGERPRINT" alias.
            biometrics = new FingerprintCryptoManager("FINGERPRINT", context, biometricChecker, keyStore, keyGenerator, encryptCipher, decryptCipher, pinStore);
        } catch (Exception e) {
            // Fall back to an implementation without biometric support.
            Timber.tag("BiometricsImpl init").e(e);
            biometrics = new UnsupportedFingerprintManager();
        }
        dagger.internal.Preconditions.checkNotNull(biometrics, "Cannot return null from a non-@Nullable @Provides method");
        return biometrics;
    }
}
