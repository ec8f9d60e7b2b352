/*
 * Buffers preference edits in memory, then commits them to the in-memory caches and to one file
 * per key. Each put stores a typed PersistableValue in pendingValues, and each remove or clear
 * records keys in removedKeys, all under the shared lock. apply and commit both run applyChanges.
 * It updates the key and value caches, marks the editor as used, and submits writeAllBytesToFiles
 * to the provider's executor; commit then waits for that write. An editor can be applied or
 * committed once, and a second attempt throws TransactionInvalidatedException.
 */
package unnamed;

import android.content.SharedPreferences;

import com.ironz.binaryprefs.exception.FileOperationException;
import com.ironz.binaryprefs.exception.TransactionInvalidatedException;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

public final class EditorWriter implements PrefsEditor {
    public final FileSaver fileFactory;
    /**
     * Guards the edit methods, apply and commit. applyChanges does not take it itself and relies
     * on its callers to hold it.
     */
    public final Lock lock;
    public final ExecutorProvider executorProvider;
    public final SerializerFactory lockFactory;
    public final KeyCache keyStore;
    public final ValueCache storage;
    /**
     * Set by the first applyChanges, and checked there to refuse any later apply or commit.
     */
    public boolean transactionApplied;
    public final BytesCache serializer;
    /**
     * Holds the latest value per key, so a later put on the same key replaces the earlier one.
     */
    public final Map<String, PersistableValue> pendingValues = new HashMap();
    /**
     * Removals are applied before pending puts both in the caches and on disk. A key that is both
     * removed and put therefore ends with the put value, whichever call came first.
     */
    public final Set<String> removedKeys = new HashSet();

    public EditorWriter(FileSaver file, BytesCache serializer, ExecutorProvider writerExecutor, SerializerFactory lockFactory,
                        ValueCache storage, KeyCache keyStore, Lock lock) {
        this.fileFactory = file;
        this.serializer = serializer;
        this.executorProvider = writerExecutor;
        this.lockFactory = lockFactory;
        this.storage = storage;
        this.keyStore = keyStore;
        this.lock = lock;
    }

    /**
     * Marks every key currently in the key cache for removal, which is how clear works. Values put
     * in the same editor still survive, because puts are applied after removals.
     */
    public PrefsEditor loadKeys() {
        this.lock.lock();
        try {
            Set<String> keys = this.keyStore.getKeys();
            this.removedKeys.addAll(keys);
        } finally {
            this.lock.unlock();
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public void apply() {
        // Holds the lock only while the caches change and the write is submitted, and does not
        // wait for the disk write.
        this.lock.lock();
        try {
            applyChanges();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Updates the caches before submitting the file write, so cache readers see new values before
     * the files change. Example: with removedKeys {a} and pendingValues {a: 1, b: 2}, the key
     * cache ends with a and b, and the value cache holds a=1 and b=2.
     */
    public final WriteResult applyChanges() {
        for (String keyToRemove : this.removedKeys) {
            this.keyStore.keys.remove(keyToRemove);
            this.storage.values.remove(keyToRemove);
        }
        Set<String> keysToCommit = this.pendingValues.keySet();
        for (String key : keysToCommit) {
            PersistableValue value = this.pendingValues.get(key);
            Object plainValue = value.getValue();
            this.keyStore.keys.add(key);
            this.storage.values.put(key, plainValue);
        }
        boolean transactionApplied = this.transactionApplied;
        if (transactionApplied) {
            throw new TransactionInvalidatedException("Transaction should be applied or committed only once!");
        }
        this.transactionApplied = true;

        Runnable r = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                EditorWriter.this.writeAllBytesToFiles();
            }
        };
        ExecutorProvider provider = this.executorProvider;
        // The cast requires the provider to be a RequestsExecutorProvider. When that provider
        // created the executor it has one thread, so writes submitted to it run one at a time in
        // submission order.
        RequestsExecutorProvider requestsExecutorProvider = (RequestsExecutorProvider) provider;
        Future<?> future = requestsExecutorProvider.executor.submit(r);
        // Pairs the write's future with the provider's exception handler, which commit uses if the
        // write fails.
        return new WriteResult(future, requestsExecutorProvider.config);

    }

    public PrefsEditor putBooleanValue(String key, boolean b) {
        this.lock.lock();
        try {
            // Each value type is built with the SerializerFactory held in lockFactory; its
            // getBytes is called later, on the writer thread, by writeAllBytesToFiles.
            BooleanValue booleanRequest = new BooleanValue(b, this.lockFactory);
            this.pendingValues.put(key, booleanRequest);
        } finally {
            this.lock.unlock();
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public SharedPreferences.Editor clear() {
        return loadKeys();
    }

    @Override // android.content.SharedPreferences.Editor
    public boolean commit() {
        // Unlike apply, it blocks until the background write finishes and keeps the lock the whole
        // time, so other edits through this lock wait too. Any exception from the write or from
        // waiting goes to the handler and yields false. A TransactionInvalidatedException from
        // applyChanges is not caught here and propagates.
        this.lock.lock();
        try {
            WriteResult result = applyChanges();

            try {
                result.future.get();
                return true;
            } catch (Exception e) {
                result.handler.handle(e);
                return false;
            }
        } finally {
            this.lock.unlock();
        }
    }

    public PrefsEditor putFloatValue(String key, float v) {
        this.lock.lock();
        try {
            FloatValue floatRequest = new FloatValue(v, this.lockFactory);
            this.pendingValues.put(key, floatRequest);
            return this;
        } finally {
            this.lock.unlock();
        }
    }

    public PrefsEditor putIntValue(String key, int i) {
        this.lock.lock();
        try {
            IntValue intRequest = new IntValue(i, this.lockFactory);
            this.pendingValues.put(key, intRequest);
        } finally {
            this.lock.unlock();
        }
        return this;
    }

    public PrefsEditor putLongValue(String key, long l) {
        this.lock.lock();
        try {
            LongValue longRequest = new LongValue(l, this.lockFactory);
            this.pendingValues.put(key, longRequest);
        } finally {
            this.lock.unlock();
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public PrefsEditor putString(String key, String s) {
        // A null string counts as a removal, as SharedPreferences.Editor specifies; putStringSet
        // does the same for a null set.
        if (s == null) {
            removeKey(key);
            return this;
        }
        this.lock.lock();
        try {
            StringValue stringRequest = new StringValue(s, this.lockFactory);
            this.pendingValues.put(key, stringRequest);
        } finally {
            this.lock.unlock();
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public PrefsEditor putStringSet(String key, Set<String> set) {
        if (set == null) {
            removeKey(key);
            return this;
        }
        this.lock.lock();
        try {
            StringSetValue stringSetRequest = new StringSetValue(set, this.lockFactory);
            this.pendingValues.put(key, stringSetRequest);
        } finally {
            this.lock.unlock();
        }
        return this;
    }

    /**
     * Only records the key; the files and the caches change when the editor is applied or
     * committed.
     */
    public PrefsEditor removeKey(String key) {
        this.lock.lock();
        try {
            this.removedKeys.add(key);
        } finally {
            this.lock.unlock();
        }
        return this;
    }

    /**
     * The SharedPreferences.Editor methods delegate to the typed helpers, so both entry points
     * share the same locking.
     */
    @Override // android.content.SharedPreferences.Editor
    public SharedPreferences.Editor putBoolean(String str, boolean z) {
        return putBooleanValue(str, z);
    }

    @Override // android.content.SharedPreferences.Editor
    public SharedPreferences.Editor putFloat(String str, float v) {
        return putFloatValue(str, v);
    }

    @Override // android.content.SharedPreferences.Editor
    public SharedPreferences.Editor putInt(String str, int i) {
        return putIntValue(str, i);
    }

    @Override // android.content.SharedPreferences.Editor
    public SharedPreferences.Editor putLong(String str, long l) {
        return putLongValue(str, l);
    }

    @Override // android.content.SharedPreferences.Editor
    public SharedPreferences.Editor remove(String str) {
        return removeKey(str);
    }

    /**
     * Runs on the writer executor. Removal requests, with type 3, are built before write requests,
     * with type 2, so files are deleted before new ones are written. Every request names its file
     * by passing the key through keyEncryption, and written values first pass through
     * valueEncryption. After all file work, the same requests are replayed on the bytes cache.
     */
    void writeAllBytesToFiles() {
        LinkedList<WriteRequest> requests = new LinkedList<>();
        Set<String> removes = this.removedKeys;
        LinkedList<WriteRequest> removeRequests = new LinkedList<>();
        for (String removedKey : removes) {
            // Removals carry WriteRequest.EMPTY because only their key is used.
            WriteRequest r = new WriteRequest(3, removedKey, WriteRequest.EMPTY);
            removeRequests.add(r);
        }
        requests.addAll(removeRequests);
        Set<String> values = this.pendingValues.keySet();
        LinkedList<WriteRequest> writeRequests = new LinkedList<>();
        for (String key : values) {
            PersistableValue request = this.pendingValues.get(key);
            byte[] bytes = request.getBytes();
            WriteRequest w = new WriteRequest(2, key, bytes);
            writeRequests.add(w);
        }
        requests.addAll(writeRequests);
        FileSaver saver = this.fileFactory;
        for (WriteRequest request2 : requests) {
            int type = request2.type;
            String key2 = request2.key;
            String filename = saver.keyEncryption.encrypt(key2);
            if (type == 2) {
                byte[] valueBytes = request2.bytes;
                byte[] bytes2 = saver.valueEncryption.encrypt(valueBytes);
                FileAdapter fileAdapter = (FileAdapter) saver.adapter;
                if (fileAdapter == null) {
                    throw null;
                }
                // A zero-length encrypted value is rejected before any file is touched, so the
                // existing file stays as it was.
                if (bytes2.length == 0) {
                    throw new FileOperationException(String.format("%s key's value is zero bytes for saving", filename));
                }

                File storageDirectory = new File(fileAdapter.baseDir, filename);
                File backupStorageDirectory = new File(fileAdapter.backupDir, StringUtils.concat(filename, ""));
                // The current file moves into backupDir before it is rewritten, and an older
                // backup is deleted first so the rename has a free target. If the write then
                // throws, the backup is left in place and still holds the previous value.
                if (storageDirectory.exists()) {
                    if (backupStorageDirectory.exists()) {
                        backupStorageDirectory.delete();
                    }
                    storageDirectory.renameTo(backupStorageDirectory);
                }
                RandomAccessFile ram = null;
                FileChannel fc = null;
                try {
                    ram = new RandomAccessFile(storageDirectory, "rw");
                    // Truncating drops the old content. A READ_WRITE mapping of bytes2.length then
                    // grows the file, so it ends exactly as long as the encrypted value.
                    ram.setLength(0L);
                    fc = ram.getChannel();
                    MappedByteBuffer out = fc.map(FileChannel.MapMode.READ_WRITE, 0L, bytes2.length);
                    out.put(bytes2);
                    fc.write(out);
                    // Forces the mapped content to storage before the backup is deleted below.
                    out.force();
                } catch (Exception e3) {
                    throw new FileOperationException(e3);
                } finally {
                    try {
                        if (ram != null) {
                            ram.close();
                        }
                        if (fc != null) {
                            fc.close();
                        }
                    } catch (Exception e4) { }
                }
                // The backup is removed only after the write succeeded.
                if (backupStorageDirectory.exists()) {
                    backupStorageDirectory.delete();
                }
            }
            if (type == 3) {
                FileAdapter removeAdapter = (FileAdapter) saver.adapter;
                if (removeAdapter == null) {
                    throw null;
                }
                try {
                    File storageDirectory2 = new File(removeAdapter.baseDir, filename);
                    // A missing file is skipped, so removing a key that was never saved raises no
                    // error.
                    if (storageDirectory2.exists()) {
                        storageDirectory2.delete();
                    }
                } catch (Exception e5) {
                    throw new FileOperationException(e5);
                }
            }
        }
        // The bytes cache changes only after every file operation succeeded. If any of them throws
        // FileOperationException, this loop is never reached and nothing from this batch enters
        // the cache.
        for (WriteRequest request3 : requests) {
            String key3 = request3.key;
            byte[] value = request3.bytes;
            if (request3.type == 3) {
                this.serializer.remove(key3);
            }
            if (request3.type == 2) {
                this.serializer.put(key3, value);
            }
        }
    }
}
