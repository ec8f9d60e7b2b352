/*
 * Replaces LocationServices' client factories with proxies backed by the GPS provider of the
 * device's LocationManager.
 */
package device;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Google Play services' location on the device, for the host: the clients LocationServices hands the app work on the
 * device's LocationManager (Robolectric's shadow stands for its GPS). Updates are the GPS provider's fixes; the
 * settings check passes while location is on. The clients' other calls are not made by the app.
 */
@Implements(LocationServices.class)
public class FusedLocationServices {
  @Implementation
  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    LocationManager manager = context.getSystemService(LocationManager.class);
    Map<Object, LocationListener> listeners = new HashMap<>();
    return client(FusedLocationProviderClient.class, (proxy, method, args) -> {
      if (method.getName().equals("requestLocationUpdates") && args[1] instanceof LocationCallback) {
        LocationCallback callback = (LocationCallback) args[1];
        LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        listeners.put(callback, listener);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, ((LocationRequest) args[0]).getIntervalMillis(), 0f,
            listener, (Looper) args[2]);
        return Tasks.forResult(null);
      }
      if (method.getName().equals("removeLocationUpdates") && listeners.containsKey(args[0])) {
        manager.removeUpdates(listeners.remove(args[0]));
        return Tasks.forResult(null);
      }
      // Any other call throws here, whereas the Play services client returns a Task.
      throw new UnsupportedOperationException(method.toString());
    });
  }

  @Implementation
  public static SettingsClient getSettingsClient(Context context) {
    LocationManager manager = context.getSystemService(LocationManager.class);
    // Every method answers only by whether location is on, ignoring the request. It succeeds with
    // a null result, where Play services gives a LocationSettingsResponse.
    return client(SettingsClient.class, (proxy, method, args) -> manager.isLocationEnabled() ? Tasks.forResult(null)
        : Tasks.forException(new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location is off"))));
  }

  private static <T> T client(Class<T> type, InvocationHandler calls) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, calls));
  }
}
