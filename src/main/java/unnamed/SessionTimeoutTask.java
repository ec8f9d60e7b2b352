/*
 * Runnable that passes durationMs to service.a.t().k.b and then passes the message "Session
 * timeout duration set" with durationMs to service.a.b().m.b.
 */
package unnamed;

public final class SessionTimeoutTask implements Runnable {
    public final long durationMs;
    public final h12 service;

    public SessionTimeoutTask(h12 service, long durationMs) {
        this.service = service;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        service.a.t()
                .k
                .b(durationMs);
        service.a.b()
                .m
                .b("Session timeout duration set", durationMs);
    }
}
