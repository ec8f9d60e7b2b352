/*
 * Builds an encrypted binary preference store for injection on each get call, with no caching
 * between calls. Keys are encrypted with bytes taken from the app signature, and values are
 * encrypted through the AEAD cipher. File, lock, cache, executor and listener components are wired
 * over the process-wide maps held in PreferenceCaches. Any listed older SharedPreferences are
 * copied into the store before it is returned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public final class BinaryPreferencesProvider implements InstanceProvider {
  public final BinaryPreferencesModule module;

  public final InstanceProvider<Context> contextProvider;

  public final InstanceProvider<SignatureHelper> cryptographyProvider;

  public final InstanceProvider<AeadCipher> aeadProvider;

  public BinaryPreferencesProvider(BinaryPreferencesModule module,
      InstanceProvider<Context> contextProvider, InstanceProvider<SignatureHelper> cryptographyProvider,
      InstanceProvider<AeadCipher> aeadProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cryptographyProvider = cryptographyProvider;
    this.aeadProvider = aeadProvider;
  }

  @Override
  public Object get() {
    BinaryPreferencesModule module = this.module;
    Context context = contextProvider.get();
    SignatureHelper cryptography = cryptographyProvider.get();
    AeadCipher aead = aeadProvider.get();
    // A null module throws here, before any key derivation or file setup runs.
    if (module == null) {
      throw new NullPointerException();
    }
    NullChecks.checkParameterNotNull(context, "context");
    NullChecks.checkParameterNotNull(cryptography, "cryptography");
    NullChecks.checkParameterNotNull(aead, "aead");
    // The key for key encryption is the first 16 entries of the signature that SignatureHelper
    // returns for this context, converted to a byte array.
    byte[] keyBytes = CollectionConversions.toByteArray(CommonUtils.take(cryptography.getSignature(context), 16));
    BytesKeyEncryption keyEncryption = new BytesKeyEncryption(keyBytes);
    AeadValueEncryption valueEncryption = new AeadValueEncryption(context, cryptography, aead);
    // These maps are static fields of PreferenceCaches, so every store built here shares the same
    // locks, executors, caches and listener lists across calls.
    Map<String, ReadWriteLock> locks = PreferenceCaches.readWriteLocks;
    Map<String, Lock> processLocks = PreferenceCaches.processLocks;
    Map<String, ExecutorService> executors = PreferenceCaches.executors;
    Map<String, Map<String, Object>> valueCaches = PreferenceCaches.valueCaches;
    Map<String, Set<String>> keyCaches = PreferenceCaches.keyCaches;
    Map<String, List<SharedPreferences.OnSharedPreferenceChangeListener>> listeners = PreferenceCaches.listeners;
    PersistableRegistry registry = new PersistableRegistry();
    ArrayList<SharedPreferences> migrations = new ArrayList<>();
    // The cache mode is fixed to LAZY here, so the conditional below builds a LazyCacheLoader.
    CacheMode cacheMode = CacheMode.LAZY;
    TaskExceptionHandler exceptionHandler = TaskExceptionHandler.DEFAULT;
    File filesDir = context.getFilesDir();
    // Files live under the app's files directory. The name default is passed to every component
    // together with the shared maps.
    DirectoryProvider directoryProvider = new DirectoryProvider("default", filesDir);
    FileAdapter fileAdapter = new FileAdapter(directoryProvider);
    LockFactory lockFactory = new LockFactory("default", directoryProvider, locks, processLocks);
    // One FileTransaction joins file access, locking, and key and value encryption, and both the
    // loader and the store receive it.
    FileTransaction fileTransaction = new FileTransaction(fileAdapter, lockFactory, keyEncryption, valueEncryption);
    KeysCache keysCache = new KeysCache("default", keyCaches);
    ValuesCache valuesCache = new ValuesCache("default", valueCaches);
    TaskExecutor taskExecutor = new TaskExecutor("default", exceptionHandler, executors);
    SerializerFactory serializerFactory = new SerializerFactory(registry);
    ChangeListenerBridge listenerBridge = new ChangeListenerBridge("default", listeners);
    CacheLoader cacheLoader = cacheMode == CacheMode.LAZY
        ? new LazyCacheLoader(lockFactory, taskExecutor, keysCache, valuesCache, fileTransaction, serializerFactory)
        : new EagerCacheLoader(lockFactory, taskExecutor, keysCache, valuesCache, fileTransaction, serializerFactory);
    // The store and the loader get the same lock factory, executor, caches, transaction and
    // serializer factory instances.
    PreferenceStore store = new PreferenceStore(fileTransaction, listenerBridge, keysCache, valuesCache,
        taskExecutor, serializerFactory, lockFactory, cacheLoader);
    // Move the values of older SharedPreferences into the store and clear them once committed
    for (SharedPreferences oldPreferences : migrations) {
      Map<String, ?> all = oldPreferences.getAll();
      // An empty source is skipped, so no empty commit runs and nothing is cleared.
      if (all.isEmpty()) {
        continue;
      }
      PreferenceEditor editor = store.edit();
      for (String key : all.keySet()) {
        Object value = all.get(key);
        // Each value goes through the put method that matches its runtime type. A value of any
        // other type is not copied.
        if (value instanceof String) {
          ((PreferenceEditorImpl) editor).putString(key, (String) value);
        }
        if (value instanceof Set) {
          ((PreferenceEditorImpl) editor).putStringSet(key, (Set) value);
        }
        if (value instanceof Integer) {
          ((PreferenceEditorImpl) editor).putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
          ((PreferenceEditorImpl) editor).putLong(key, (Long) value);
        }
        if (value instanceof Float) {
          ((PreferenceEditorImpl) editor).putFloat(key, (Float) value);
        }
        if (value instanceof Boolean) {
          ((PreferenceEditorImpl) editor).putBoolean(key, (Boolean) value);
        }
      }
      // Old preferences are cleared only after commit returns true, so a failed commit leaves them
      // intact.
      if (((PreferenceEditorImpl) editor).commit()) {
        oldPreferences.edit().clear().commit();
      }
    }
    NullChecks.checkExpressionValueNotNull(store, "BinaryPreferencesBuilder\u2026\n                .build()");
    CommonUtils.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
