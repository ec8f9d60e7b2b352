/*
 * Specializes ApiHolder for BankApi, passing the server environment and Retrofit factory straight
 * through.
 */
package unnamed

class AuthZoneApiProvider(
    serverUrl: ServerEnvironment,
    retrofitFactory: RetrofitFactory
) : ApiHolder<BankApi>(serverUrl, retrofitFactory, BankApi::class.java)
