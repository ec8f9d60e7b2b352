/*
 * Turns connectivity-change broadcasts into an RxJava stream of booleans. Subscribing registers a
 * receiver, and each broadcast pushes whether the active network uses cellular or Wi‑Fi. Disposing
 * the stream unregisters the receiver.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ConnectivityObservable<T>(val context: Context) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val connectivityReceiver = ConnectivityReceiver(emitter)
        context.registerReceiver(connectivityReceiver, intentFilter)

        // Without this, the receiver would stay registered with the context after the subscriber
        // disposes.
        emitter.setCancellable {
            context.unregisterReceiver(connectivityReceiver)
        }
    }

    class ConnectivityReceiver(val emitter: ObservableEmitter<Boolean>) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Emits on every broadcast, so repeated equal values are not filtered out.
            emitter.onNext(isConnectedToInternet(context))
        }

        private fun isConnectedToInternet(context: Context): Boolean {
            val appContext = context.applicationContext
            val service = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            return if (service is ConnectivityManager) {
                val activeNetwork = service.activeNetwork
                val networkCapabilities = service.getNetworkCapabilities(activeNetwork)
                // Missing capabilities give false, and transports other than cellular and Wi‑Fi
                // also count as not connected.
                networkCapabilities?.let { caps ->
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                } ?: false
            } else {
                false
            }
        }
    }
}
