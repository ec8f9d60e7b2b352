/*
 * Looks up, or creates and registers, the two locks that guard one preference file name. One is a
 * fair in-process ReentrantReadWriteLock. The other is a LockFile on a file in the lock directory,
 * named from the file name and ".lock". Both come from maps the caller passes in, so FileLockPairs
 * built with the same maps and name share the same lock objects.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FileLockPair {
    public final Lock fileLock;
    public final File directory;
    public final ReadWriteLock readWriteLock;

    public FileLockPair(String filename, PreferenceFiles preferenceFiles, Map<String, ReadWriteLock> readWriteLocks, Map<String, Lock> fileLocks) {
        this.directory = preferenceFiles.lockDir;
        ReadWriteLock l;
        if (readWriteLocks.containsKey(filename)) {
            l = readWriteLocks.get(filename);
        } else {
            // Passing true makes the lock fair, granting it to waiting threads roughly in arrival
            // order.
            l = new ReentrantReadWriteLock(true);
            readWriteLocks.put(filename, l);
        }
        this.readWriteLock = l;
        Lock f;
        if (fileLocks.containsKey(filename)) {
            f = fileLocks.get(filename);
        } else {
            File lockFile = new File(this.directory, StringUtils.concat(filename, ".lock"));
            LockFile fl = new LockFile(lockFile);
            fileLocks.put(filename, fl);
            f = fl;
        }
        this.fileLock = f;
    }

    public Lock getReadLock() {
        return this.readWriteLock.readLock();
    }
}
