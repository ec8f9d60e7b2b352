/*
 * Work constraint controller for the network-connected requirement: b picks out work specs whose
 * network type is CONNECTED, and c reports whether the tracked network state leaves that unmet.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkConnectedController extends ct {
    public NetworkConnectedController(Context context, jv taskExecutor) {
        super(ot.a(context, taskExecutor).c);
    }

    @Override
    public boolean b(iu workSpec) {
        return workSpec.j.a == nr.CONNECTED;
    }

    // True while the network state does not satisfy the constraint
    @Override
    public boolean c(Object state) {
        xs networkState = (xs) state;
        // For example, a true and b false gives true (unmet) from API 26 but false below it.
        return Build.VERSION.SDK_INT >= 26 ? (!networkState.a || !networkState.b) : !networkState.a;
    }
}
