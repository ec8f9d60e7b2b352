/*
 * Task continuation that logs the exception of an unsuccessful settings fetch at error priority 6,
 * when the logger allows that level, and always returns null.
 */
package unnamed;

import android.util.Log;

public class SettingsFetchCallback implements t62<Void, Object> {

  public SettingsFetchCallback() {}

  @Override
  public Object a(z62<Void> task) {
    if (!task.k()) {
      hw2 logger = hw2.c;
      Exception e = task.h();
      if (logger.a(6)) {
        Log.e(logger.a, "Error fetching settings.", e);
      }
    }
    return null;
  }
}
