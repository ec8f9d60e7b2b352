/*
 * Defines attribute keys for a transport's remote and local socket addresses and its SSL session,
 * each created with a fixed name.
 */
package unnamed;

import java.net.SocketAddress;

import javax.net.ssl.SSLSession;

public final class TransportAttributes {
    public static final AttributeSet.Key<SocketAddress> REMOTE_ADDR = new AttributeSet.Key<>("remote-addr");
    public static final AttributeSet.Key<SocketAddress> LOCAL_ADDR = new AttributeSet.Key<>("local-addr");
    public static final AttributeSet.Key<SSLSession> SSL_SESSION = new AttributeSet.Key<>("ssl-session");
}
