/*
 * Holds a named counter, started at a positive value, in an AtomicLong, together with an inner
 * Ticket class that carries one long value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class SequenceGenerator {
    public static final Logger LOGGER = Logger.getLogger(SequenceGenerator.class.getName());
    /**
     * AtomicLong lets concurrent callers read and update the counter without locking.
     */
    public final AtomicLong counter = new AtomicLong();
    public final String name;

    @ThreadSafe
    public final class Ticket {
        public final long value;

        private Ticket(long value) {
            this.value = value;
        }
    }

    public SequenceGenerator(String name, long initialValue) {
        // Zero or negative start values are rejected before the name or the counter is assigned.
        Checks.checkArgument(initialValue > 0, "value must be positive");
        this.name = name;
        this.counter.set(initialValue);
    }
}
