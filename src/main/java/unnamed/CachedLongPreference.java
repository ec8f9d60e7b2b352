/*
 * Wraps one long entry in SharedPreferences with an in-memory cache. The first getValue reads the
 * stored value, or the default when none is stored, and later calls return the cached copy.
 * setValue writes through apply, which is asynchronous, and updates the cache at once.
 */
package unnamed;

import android.content.SharedPreferences;

public final class CachedLongPreference {
    public final SharedPrefsHolder storage;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;

    public CachedLongPreference(SharedPrefsHolder sharedPrefsHolder, String str, long j) {
        this.storage = sharedPrefsHolder;
        ResultHelper.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = j;
    }

    public final long getValue() {
        // There is no synchronisation, so two threads can both see loaded as false; each then
        // reads the same entry.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.storage.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(long j) {
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        editor.putLong(this.key, j);
        editor.apply();
        this.cachedValue = j;
    }
}
