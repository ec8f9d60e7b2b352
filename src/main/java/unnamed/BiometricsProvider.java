package unnamed;

import android.content.Context;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Builds the biometrics implementation. Any setup failure yields StubBiometrics instead of an
 * exception.
 */
public final class BiometricsProvider implements dd6 {
    public final BiometricsModule module;
    public final dd6<Context> contextProvider;
    public final dd6<AppPreferences> storageProvider;

    public BiometricsProvider(BiometricsModule biometricsModule, dd6<Context> provider, dd6<AppPreferences> provider2) {
        this.module = biometricsModule;
        this.contextProvider = provider;
        this.storageProvider = provider2;
    }

    @Override
    public Object get() {
        BiometricsModule module = this.module;
        Context context = this.contextProvider.get();
        AppPreferences appPreferences = this.storageProvider.get();
        // Both providers are resolved before this check, and a null module raises a
        // NullPointerException.
        if (module == null) {
            throw null;
        }
        Utils.checkParameterNotNull(context, "context");
        Utils.checkParameterNotNull(appPreferences, "persistenceStorage");
        EncryptedPinStore pinStore = new EncryptedPinStore(appPreferences);
        Utils.checkParameterNotNull("FINGERPRINT", "keyAlias");
        Utils.checkParameterNotNull(context, "context");
        Utils.checkParameterNotNull(pinStore, "storage");
        Utils.checkParameterNotNull("FINGERPRINT", "keyAlias");
        Utils.checkParameterNotNull(context, "context");
        Utils.checkParameterNotNull(pinStore, "storage");
        Object biometrics;
        try {
            BiometricChecker.Injector injector = new BiometricChecker.Injector(context);
            BiometricChecker biometricChecker = new BiometricChecker(injector);
            Utils.checkExpressionNotNull(biometricChecker, "BiometricManager.from(context)");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded, with null parameters, before its keys
            // can be used.
            keyStore.load(null);
            Utils.checkExpressionNotNull(keyStore, "KeyStore.getInstance(KEY\u2026ORE).apply { load(null) }");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Encrypt and decrypt use separate Cipher instances, because a Cipher keeps state from
            // its last init.
            Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            Utils.checkExpressionNotNull(encryptCipher, "Cipher.getInstance(\"${EN\u2026}/${ENCRYPTION_PADDING}\")");
            Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            Utils.checkExpressionNotNull(decryptCipher, "Cipher.getInstance(\"${EN\u2026}/${ENCRYPTION_PADDING}\")");
            Utils.checkExpressionNotNull(keyGenerator, "keyGenerator");
            // All key material is kept under the "FINGERPRINT" alias.
            biometrics = new BiometricsImpl("FINGERPRINT", context, biometricChecker, keyStore, keyGenerator, encryptCipher, decryptCipher, pinStore);
        } catch (Exception e) {
            // Fall back to an implementation without biometric support.
            AppLog.tag("BiometricsImpl init").error(e);
            biometrics = new StubBiometrics();
        }
        zf5.I(biometrics, "Cannot return null from a non-@Nullable @Provides method");
        return biometrics;
    }
}
