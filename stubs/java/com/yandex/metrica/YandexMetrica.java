// Stand-in for AppMetrica's YandexMetrica (see YandexMetricaConfig.java): activation keeps the config, and
// activity auto-tracking, allowed only after activation, logs each resumed activity instead of reporting it.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class YandexMetrica {
  private static YandexMetricaConfig config;

  private YandexMetrica() {}

  /**
   * The context is ignored and nothing is sent anywhere, whereas the library's activate starts its
   * reporting.
   */
  public static void activate(Context context, YandexMetricaConfig config) {
    YandexMetrica.config = config;
  }

  public static void enableActivityAutoTracking(Application application) {
    if (config == null) throw new IllegalStateException("activate YandexMetrica first");
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityResumed(Activity activity) {
        Log.i("YandexMetrica", "activity " + activity.getClass().getSimpleName());
      }
      @Override public void onActivityCreated(Activity activity, Bundle state) {}
      @Override public void onActivityStarted(Activity activity) {}
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivityStopped(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
      @Override public void onActivityDestroyed(Activity activity) {}
    });
  }
}
