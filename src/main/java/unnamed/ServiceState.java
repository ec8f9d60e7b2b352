/*
 * Static lock object, a counter, and a flag annotated as guarded by that lock.
 */
package unnamed;

import javax.annotation.concurrent.GuardedBy;

public final class ServiceState {
    public static final Object sLock = new Object();
    public static int counter = 0;
    @GuardedBy("sLock")
    public static boolean guardedFlag = false;
}
