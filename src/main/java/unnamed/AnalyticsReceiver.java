/*
 * Forwards connectivity changes and a package-scoped radio-powered broadcast to the analytics
 * dispatcher held as the callback. A connectivity change updates the dispatcher's connected state
 * and keeps its current power-save mode. A radio-powered broadcast sent by another component makes
 * the dispatcher handler run a dispatch at once. The copy that sendRadioPoweredBroadcast sends
 * itself carries a marker extra, so onReceive ignores it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class AnalyticsReceiver extends BroadcastReceiver {
    public static final String TAG = AnalyticsReceiver.class.getName();
    /**
     * onReceive casts this callback to AnalyticsDispatcher, so it must be one.
     */
    public final AnalyticsCallback callback;

    public AnalyticsReceiver(AnalyticsCallback analyticsCallback) {
        this.callback = analyticsCallback;
    }

    public static void sendRadioPoweredBroadcast(Context context) {
        Intent intent = new Intent("com.google.analytics.RADIO_POWERED");
        intent.addCategory(context.getPackageName());
        // The TAG extra marks the broadcast as self-sent, so onReceive skips it.
        intent.putExtra(TAG, true);
        context.sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // With no extras bundle the result counts as connected; otherwise connected is the
            // negation of noConnectivity, which reads as false when absent.
            boolean connected = !(intent.getExtras() != null ? Boolean.valueOf(intent.getExtras().getBoolean("noConnectivity")) : Boolean.FALSE);
            AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) this.callback;
            synchronized (dispatcher) {
                dispatcher.updateState(dispatcher.powerSaveMode, connected);
            }
        } else {
            if ("com.google.analytics.RADIO_POWERED".equals(action) && !intent.hasExtra(TAG)) {
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) this.callback;
                synchronized (dispatcher) {
                    if (!dispatcher.isDispatchBlocked()) {
                        DispatchHandler dispatchHandler = (DispatchHandler) dispatcher.scheduler;
                        // Pending dispatch messages with the same token are removed first, so this
                        // click-through queues one fresh dispatch instead of adding another.
                        dispatchHandler.handler.removeMessages(1, AnalyticsDispatcher.DISPATCH_TOKEN);
                        Handler handler = dispatchHandler.handler;
                        handler.sendMessage(handler.obtainMessage(1, AnalyticsDispatcher.DISPATCH_TOKEN));
                    }
                }
            }
        }
    }
}
