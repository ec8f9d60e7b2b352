/*
 * A route value made of a target address, a proxy and a resolved socket address.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

class Route(
    val address: Address,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress
) {
    /**
     * Returns true if this route has an SSL socket factory and goes through an HTTP proxy.
     */
    val isHttpProxy: Boolean
        get() = address.sslSocketFactory != null
		&& proxy.type() == Proxy.Type.HTTP

    /**
     * Two routes are equal only when the address, proxy and socket address all match.
     */
    override fun equals(other: Any?): Boolean =
	other is Route && other.address == address && other.proxy == proxy
		&& other.socketAddress == socketAddress

    override fun hashCode(): Int {
        // Starts from 17 and folds in each field with multiplier 31, using the same fields as
        // equals, so equal routes always hash alike.
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the socket address is printed, so two unequal routes with the same socket address
        // print the same text.
        return StringBuilder().append("Route{").append(socketAddress)
            .append('}').toString()
    }
}
