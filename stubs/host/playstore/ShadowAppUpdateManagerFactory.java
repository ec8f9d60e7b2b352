package playstore;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The Play Store's part of in-app updates, which the Robolectric host lacks: the app's update
 * manager is the library's own FakeAppUpdateManager, one for the device, answering "no update"
 * until a launcher step or a test sets one ({@link #manager()}.setUpdateAvailable).
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
  private static FakeAppUpdateManager manager;

  @Implementation
  protected static AppUpdateManager create(Context context) {
    return manager();
  }

  public static FakeAppUpdateManager manager() {
    if (manager == null) manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
    return manager;
  }

  @Resetter
  public static void reset() {
    manager = null;
  }
}
