/*
 * Produces two kinds of identity data. The first is a SHA-256 hash of the app's first signing
 * certificate, read through the package-manager API that fits the OS level. The second is an RSA
 * signature over a list of joined strings, made with a key pair that is kept in the Android
 * Keystore and created on first use. createDigitalSignature returns that signature in Base64
 * together with a Base64 public key built from the length-prefixed exponent and modulus.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.redmadrobot.domain.model.auth.DigitalSignature

import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.spec.RSAPublicKeySpec
import java.text.Normalizer

class SignatureHelper {
    fun getSignatureBytes(context: Context): ByteArray {
        // API 28 and up read signingInfo, older versions read the deprecated signatures field.
        // Both take only the first signer, and first() throws on an empty array. The raw
        // certificate bytes in the pair are discarded, so only the 32-byte hash is returned.
        val (_, sha256Bytes) = if (Build.VERSION.SDK_INT >= 28) {
            val signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.apkContentsSigners
            val signatureBytes = signatures.first().toByteArray()
            val sha256Bytes = computeSha256(signatureBytes)

            Pair(signatureBytes, sha256Bytes)
        } else {
            @Suppress("DEPRECATION")
            val signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            val signatureBytes = signatures.first().toByteArray()
            val sha256Bytes = computeSha256(signatureBytes)

            Pair(signatureBytes, sha256Bytes)
        }

        return sha256Bytes
    }

    fun computeSha256(data: ByteArray): ByteArray {
        // A new MessageDigest is created per call, so calls share no digest state.
        return MessageDigest.getInstance("SHA-256").run {
            update(data)
            digest()
        }
    }

    fun createDigitalSignature(items: List<String>): DigitalSignature {
        // NO_WRAP keeps the Base64 output on one line with no newline characters.
        val base64Encoder: (ByteArray) -> String = {
            android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP)
        }

        val signatureAndroidKeyStoreName = "N_MIR_SING_KEY_PAIR"

        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            // The Android Keystore must be loaded before aliases or entries can be queried.
            load(null)
        }

        // The key pair is generated only when the alias is missing. Later calls reuse it, so the
        // public key stays the same across calls.
        if (!keyStore.containsAlias(signatureAndroidKeyStoreName)) {
            KeyGenParameterSpec.Builder(
                signatureAndroidKeyStoreName,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            )
                .run {
                    setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    setDigests(KeyProperties.DIGEST_SHA256)
                    setKeySize(2048)
                    build()
                }.let {
                    KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore").apply {
                        initialize(it)
                        // Generating the pair stores it in the keystore under the alias; the
                        // returned pair itself is not kept.
                        generateKeyPair()
                    }
                }

        }

        // The cast throws if the alias holds an entry that is not a private key entry.
        val keyEntry: KeyStore.PrivateKeyEntry = keyStore.getEntry(signatureAndroidKeyStoreName, null) as KeyStore.PrivateKeyEntry

        // Items are joined with no separator, e.g. ["ab", "c"] gives "abc". NFC makes composed and
        // decomposed forms of the same text sign identically.
        val value = Normalizer.normalize(items.joinToString(separator = ""), Normalizer.Form.NFC)
            .toByteArray(Charsets.UTF_8)

        // SHA256withRSA matches the SHA-256 digest and PKCS#1 padding allowed at key generation. A
        // 2048-bit key gives a 256-byte signature.
        val signatureBase64 = java.security.Signature.getInstance("SHA256withRSA")
                .run {
                    initSign(keyEntry.privateKey)
                    update(value)
                    sign()
                }.run (base64Encoder)

        val publicKey = keyEntry.certificate.publicKey

        // Splits the certificate's public key into its modulus and public exponent.
        val rsaSpec = KeyFactory.getInstance(publicKey.algorithm)
                .getKeySpec(keyEntry.certificate.publicKey, RSAPublicKeySpec::class.java)!!

        // exponent length, exponent, modulus length, modulus
        val publicExponent = rsaSpec.publicExponent.toByteArray()
        // ByteBuffer writes big-endian by default, e.g. an exponent of 65537 is 3 bytes (01 00
        // 01), so its prefix is 00 00 00 03.
        val publicExponentLength = ByteBuffer.allocate(4).putInt(publicExponent.size).array()
        // BigInteger.toByteArray is two's-complement, so a 2048-bit modulus with its top bit set
        // yields 257 bytes with a leading zero.
        val modulus = rsaSpec.modulus.toByteArray()
        val modulusLength = ByteBuffer.allocate(4).putInt(modulus.size).array()

        // With exponent 65537 and a 2048-bit key, this is 4 + 3 + 4 + 257 = 268 bytes before
        // encoding.
        val publicKeyBase64 = (publicExponentLength + publicExponent + modulusLength + modulus).run (base64Encoder)

        return DigitalSignature(
                signatureBase64,
                publicKeyBase64
        )
    }
}
