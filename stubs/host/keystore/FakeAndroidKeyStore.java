/*
 * Registers a JCA provider named AndroidKeyStore whose key store and generators keep keys in
 * static in-memory maps.
 */
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.KeyStoreSpi;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stands in for the device's "AndroidKeyStore" JCA provider, which Robolectric lacks: an in-memory
 * KeyStore, AES/HmacSHA256 key generators and an RSA key pair generator (the app's request signing
 * key) that take android.security.keystore.KeyGenParameterSpec (read by reflection, since the spec
 * class lives in the Robolectric sandbox). Install it before app code runs.
 */
public final class FakeAndroidKeyStore extends Provider {
  /**
   * Shared by every KeyStore instance and lost with the process, unlike the device store, which
   * keeps keys.
   */
  static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
  static final Map<String, Certificate> CERTS = new ConcurrentHashMap<>();

  public FakeAndroidKeyStore() {
    super("AndroidKeyStore", "1.0", "in-memory stand-in for the Android keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", Gen.Aes.class.getName());
    put("KeyGenerator.HmacSHA256", Gen.Hmac.class.getName());
    put("KeyPairGenerator.RSA", RsaGen.class.getName());
  }

  public static void install() {
    if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new FakeAndroidKeyStore());
  }

  static String alias(AlgorithmParameterSpec spec) {
    try {
      return (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("expected android.security.keystore.KeyGenParameterSpec", e);
    }
  }

  static int keySize(AlgorithmParameterSpec spec, int fallback) {
    try {
      int s = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
      return s > 0 ? s : fallback;
    } catch (ReflectiveOperationException e) {
      return fallback;
    }
  }

  public static class Store extends KeyStoreSpi {
    public Key engineGetKey(String a, char[] p) { return KEYS.get(a); }
    public Certificate[] engineGetCertificateChain(String a) {
      Certificate c = CERTS.get(a);
      return c == null ? null : new Certificate[] {c};
    }
    public Certificate engineGetCertificate(String a) { return CERTS.get(a); }
    public KeyStore.Entry engineGetEntry(String a, KeyStore.ProtectionParameter p) {
      Key k = KEYS.get(a);
      if (k instanceof PrivateKey) return new KeyStore.PrivateKeyEntry((PrivateKey) k, engineGetCertificateChain(a));
      if (k instanceof SecretKey) return new KeyStore.SecretKeyEntry((SecretKey) k);
      return null;
    }
    /**
     * Gives the current time on each call, rather than the time the key was made.
     */
    public Date engineGetCreationDate(String a) { return KEYS.containsKey(a) ? new Date() : null; }
    public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { KEYS.put(a, k); }
    public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { throw new UnsupportedOperationException(); }
    /**
     * Trusted certificate entries are refused here; the Android key store accepts them.
     */
    public void engineSetCertificateEntry(String a, Certificate c) { throw new UnsupportedOperationException(); }
    public void engineDeleteEntry(String a) { KEYS.remove(a); CERTS.remove(a); }
    public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    public boolean engineContainsAlias(String a) { return KEYS.containsKey(a); }
    public int engineSize() { return KEYS.size(); }
    public boolean engineIsKeyEntry(String a) { return KEYS.containsKey(a); }
    public boolean engineIsCertificateEntry(String a) { return false; }
    public String engineGetCertificateAlias(Certificate c) { return null; }
    public void engineStore(OutputStream o, char[] p) {}
    public void engineLoad(InputStream i, char[] p) {}
  }

  public abstract static class Gen extends KeyGeneratorSpi {
    private final String alg;
    private String alias;
    private int size;
    Gen(String alg, int size) { this.alg = alg; this.size = size; }

    protected void engineInit(SecureRandom r) { throw new IllegalStateException("needs a KeyGenParameterSpec"); }
    protected void engineInit(int keySize, SecureRandom r) { throw new IllegalStateException("needs a KeyGenParameterSpec"); }
    protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
      alias = alias(spec);
      size = keySize(spec, size);
    }
    protected SecretKey engineGenerateKey() {
      try {
        KeyGenerator g = KeyGenerator.getInstance(alg, "SunJCE");
        g.init(size);
        // The key comes from SunJCE, so getEncoded exposes its bytes; Android key store keys
        // return null there.
        SecretKey k = g.generateKey();
        KEYS.put(alias, k);
        return k;
      } catch (Exception e) { throw new IllegalStateException(e); }
    }
    public static final class Aes extends Gen { public Aes() { super("AES", 256); } }
    public static final class Hmac extends Gen { public Hmac() { super("HmacSHA256", 256); } }
  }

  /** RSA key pairs; the keystore keeps the private key and a certificate carrying the public key. */
  public static final class RsaGen extends KeyPairGeneratorSpi {
    private String alias;
    private int size = 2048;

    public void initialize(int keySize, SecureRandom random) { throw new IllegalStateException("needs a KeyGenParameterSpec"); }
    public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
      alias = alias(spec);
      size = keySize(spec, size);
    }
    public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        g.initialize(size);
        KeyPair pair = g.generateKeyPair();
        KEYS.put(alias, pair.getPrivate());
        CERTS.put(alias, new PublicKeyCertificate(pair.getPublic()));
        return pair;
      } catch (Exception e) { throw new IllegalStateException(e); }
    }
  }

  /** The keystore's certificate of a generated pair: only its public key is ever read. */
  static final class PublicKeyCertificate extends Certificate {
    private final PublicKey key;
    PublicKeyCertificate(PublicKey key) { super("X.509"); this.key = key; }
    public byte[] getEncoded() { return key.getEncoded(); }
    /**
     * Accepts any key without checking anything. getEncoded above returns the bare public key, not
     * a certificate's encoding.
     */
    public void verify(PublicKey k) {}
    public void verify(PublicKey k, String sigProvider) {}
    public String toString() { return "certificate of " + key.getAlgorithm() + " key"; }
    public PublicKey getPublicKey() { return key; }
  }
}
