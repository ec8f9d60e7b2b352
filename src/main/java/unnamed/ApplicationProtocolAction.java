/*
 * Looks up SSLEngine's getApplicationProtocol by reflection as a privileged action; it throws
 * NoSuchMethodException when the runtime lacks it.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;

public class ApplicationProtocolAction implements PrivilegedExceptionAction {
    @Override
    public Object run()
            throws NoSuchMethodException {
        return SSLEngine.class.getMethod("getApplicationProtocol");
    }
}
