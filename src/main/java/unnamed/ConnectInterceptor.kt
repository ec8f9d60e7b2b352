/*
 * Takes a call from an open request to a connected exchange. It checks the call is still open and
 * asks the call's exchange finder for a healthy connection. It wraps that connection's codec in an
 * Exchange stored on the call, marks both bodies open, and passes the request on with the exchange
 * attached.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.connection.RouteException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : CallFactory {

  override fun newCall(chain: CallFactory.Chain): HttpResponse {
    val realChain = chain as RealChain
    val call = realChain.call
    synchronized(call) {
      check(call.expectMoreExchanges) { "released" }
      check(!call.responseBodyOpen)
      check(!call.requestBodyOpen)
    }
    val exchangeFinder = call.exchangeFinder!!
    val client = call.client
    // The final argument is true for any method other than GET, such as POST. Failures go to
    // trackFailure first; a plain IOException is wrapped, so callers only ever see RouteException.
    val codec = try {
      exchangeFinder.findHealthyConnection(
        realChain.connectTimeoutMillis,
        realChain.readTimeoutMillis,
        realChain.writeTimeoutMillis,
        client.pingIntervalMillis,
        client.retryOnConnectionFailure,
        realChain.request.method != "GET"
      ).newCodec(client, realChain)
    } catch (e: RouteException) {
      exchangeFinder.trackFailure(e.a)
      throw e
    } catch (e: IOException) {
      exchangeFinder.trackFailure(e)
      throw RouteException(e)
    }
    val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
    call.interceptorScopedExchange = exchange
    call.exchange = exchange
    synchronized(call) {
      call.requestBodyOpen = true
      call.responseBodyOpen = true
    }
    // Checked after the exchange is stored on the call, so a cancel during connecting still stops
    // the chain here.
    if (call.canceled) throw IOException("Canceled")
    val connectedChain = realChain.copy(exchange = exchange)
    return connectedChain.proceed(realChain.request)
  }
}
