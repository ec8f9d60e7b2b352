/*
 * Defers cleaning the peer certificate chain against the address's host until invoked, and fails
 * if no chain cleaner is set.
 */
package unnamed

class DeferredCompletionAction(
    val owner: PinningPolicy,
    val request: CertificateSource,
    val options: ConnectionAddress
) : Function0<Any> {
    override fun invoke(): Any {
        return owner.chainCleaner!!.clean(request.peerCertificates(), options.url.host)
    }
}
