/*
 * Holds one named event with its origin, enabled flag, mutable timestamp and string parameters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {
    public final String name;

    public final String origin;

    public final boolean enabled;

    public long timestamp;

    public final Map<String, String> params;

    public EventRecord(String name, String origin, boolean enabled, long timestamp, Map params) {
        // Name and origin both pass checkNotEmpty before any field is set.
        ResultHelper.checkNotEmpty(name);
        ResultHelper.checkNotEmpty(origin);
        this.name = name;
        this.origin = origin;
        this.enabled = enabled;
        this.timestamp = timestamp;
        // Copying into a new HashMap keeps later changes to the caller's map out of this record. A
        // null params throws here.
        this.params = new HashMap<>(params);
    }
}
