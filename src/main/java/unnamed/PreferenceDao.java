/*
 * Reads and writes the Preference table, which maps string keys to long values. insert runs inside
 * a transaction, and getLongValue runs a single-argument select.
 */
package unnamed;

import android.database.Cursor;

public final class PreferenceDao implements PreferenceSource {

  public final SupportDatabase __db;

  public final InsertionAdapter<PreferenceEntry> __insertionAdapterOfPreference;

  public PreferenceDao(SupportDatabase __db) {
    this.__db = __db;
    // Binds the key to placeholder 1 and the long to placeholder 2, binding NULL for either when
    // it is absent.
    this.__insertionAdapterOfPreference = new InsertionAdapter(__db) {
      @Override
      public void bind(SupportSqliteStatement stmt, Object item) {
        PreferenceEntry value = (PreferenceEntry) item;
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.longValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.longValue);
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE makes inserting an existing key overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
      }
    };
  }

  public void insert(PreferenceEntry pref) {
    // The transaction always ends in finally and is marked successful only if insert returns
    // normally, so a failed insert is not committed.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreference.insert(pref);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public Long getLongValue(String key) {
    final String _sql = "SELECT long_value FROM Preference where `key`=?";
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL. Since `key`=NULL matches no row in SQL, the method then returns
    // null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = QueryUtils.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Returns null both when no row matches and when the stored value is NULL.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
