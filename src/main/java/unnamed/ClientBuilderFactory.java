/*
 * Builds the API client by passing the context, looper, settings, connection callbacks and failure
 * listener straight to a new ServiceClient. The options argument is cast to ClientOptions, so any
 * other options type fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends ApiDefinition.ClientBuilder {
    @Override // unnamed.ApiDefinition.ClientBuilder
    public final ApiDefinition.Client createClient(
            Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallback connectionCallbacks, ConnectionFailureListener onConnectionFailedListener) {
        ServiceClient clientBuilder = new ServiceClient(context, looper, clientSettings, (ClientOptions) apiOptions, connectionCallbacks, onConnectionFailedListener);
        return clientBuilder;
    }
}
