/*
 * A broadcast receiver that reacts when an intent's data names the com.google.android.gms package.
 * It then notifies the holder owner's manager, dismisses the holder's dialog if it is showing, and
 * unregisters itself. Intents with no data or naming any other package are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class GmsUpdateReceiver extends BroadcastReceiver {

    public final DialogHolder holder;

    /**
     * unregister clears this field, so a second call, or a call made when it was never set, skips
     * unregisterReceiver.
     */
    public Context context;

    public GmsUpdateReceiver(DialogHolder holder) {
        this.holder = holder;
    }

    public final synchronized void unregister() {
        Context context = this.context;
        if (context != null) {
            context.unregisterReceiver(this);
        }
        this.context = null;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String schemeSpecificPart = null;
        if (data != null) {
            schemeSpecificPart = data.getSchemeSpecificPart();
        }
        if (!"com.google.android.gms".equals(schemeSpecificPart)) {
            return;
        }
        DialogHolder holder = this.holder;
        holder.owner.manager.onServicesUpdated();
        if (holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
        unregister();
    }
}
