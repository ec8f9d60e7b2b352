/*
 * Implements all four tz5.b callbacks by casting this to q06 and forwarding each call unchanged to
 * its field a, so a subclass must be a q06 or every call throws ClassCastException.
 */
package unnamed;

public abstract class DelegatingListener implements tz5.b {
    @Override
    public void a(t06.a producer) {
        ((q06) this).a.a(producer);
    }

    @Override
    public void b(boolean value) {
        ((q06) this).a.b(value);
    }

    @Override
    public void c(int i) {
        ((q06) this).a.c(i);
    }

    @Override
    public void d(Throwable cause) {
        ((q06) this).a.d(cause);
    }
}
