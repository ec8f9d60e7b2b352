/*
 * A decoder that ignores the route and response and always returns null.
 */
package unnamed

class NullAuthenticator : FrameDecoder {

    override fun decode(
        route: Route?,
        response: HttpResponse
    ): Request? = null

}
