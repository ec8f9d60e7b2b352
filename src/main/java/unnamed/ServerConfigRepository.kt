/*
 * Holds the current server environment next to the Moshi and OkHttp client factories, and replaces
 * the environment whenever onUpdate reports a new one.
 */
package unnamed

class ServerConfigRepository(
    var serverUrl: ServerEnvironment,
    val moshiFactory: MoshiFactory,
    val clientFactory: OkHttpClientFactory
) : UpdateListener {

    override fun onUpdate(newServerUrl: ServerEnvironment) {
        serverUrl = newServerUrl
    }
}
