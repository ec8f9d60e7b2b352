// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the crash-reporting service and
// the Firebase project it needs can't be had here. Keeps the custom keys and writes logs and non-fatal
// exceptions to the device log while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
  private static final String TAG = "Crashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
  private final Map<String, Object> keys = new LinkedHashMap<>();
  private boolean collectionEnabled = true;

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public void setCustomKey(String key, String value) {
    keys.put(key, value);
  }

  public void setCustomKey(String key, int value) {
    keys.put(key, value);
  }

  public void log(String message) {
    if (collectionEnabled) Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    if (collectionEnabled) Log.w(TAG, "non-fatal " + keys, throwable);
  }
}
