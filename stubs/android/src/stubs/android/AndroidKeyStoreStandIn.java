/*
 * Keys made here are plain software AES keys whose bytes can be read and whose spec's purposes and
 * modes are ignored, all of which Android's keystore enforces; only the spec's alias is used.
 */
package stubs.android;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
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
 * Stand-in for Android's "AndroidKeyStore" provider, which a JVM under Robolectric does not have.
 * It keeps AES keys in memory by alias, so that the app's KeystoreKeyProvider can make and read
 * its key; nothing is kept in hardware or on disk. Tests and the start command call
 * {@link #install()} before the app starts.
 */
public final class AndroidKeyStoreStandIn extends Provider {

  private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

  private AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  /** Registers the stand-in once per JVM. */
  public static synchronized void install() {
    if (Security.getProvider("AndroidKeyStore") == null) {
      Security.addProvider(new AndroidKeyStoreStandIn());
    }
  }

  /** The keys by alias. */
  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    /**
     * Gives the current time, not when the key was stored as in Android's keystore.
     */
    @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(OutputStream stream, char[] password) { }
    @Override public void engineLoad(InputStream stream, char[] password) { }
  }

  /** Makes an AES key and keeps it under the alias of its KeyGenParameterSpec. */
  public static final class AesGenerator extends KeyGeneratorSpi {
    private String alias;

    @Override protected void engineInit(SecureRandom random) { }

    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
    }

    @Override protected void engineInit(int keySize, SecureRandom random) { }

    @Override protected SecretKey engineGenerateKey() {
      try {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // Always 256 bits, whatever size the spec names; Android's keystore uses the spec's size.
        generator.init(256);
        SecretKey key = generator.generateKey();
        if (alias != null) {
          KEYS.put(alias, key);
        }
        return key;
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
