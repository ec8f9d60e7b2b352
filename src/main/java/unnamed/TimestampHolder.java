/*
 * Constructor takes a timestamp but the class stores no state.
 */
package unnamed;

public final class TimestampHolder {
    public TimestampHolder(long holdTimestamp) {
    }
}
