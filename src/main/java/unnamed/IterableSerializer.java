/*
 * Serializer for an Iterable that calls the wrapped fs7 on each element in iteration order; a null
 * value writes nothing, and any value that is not an Iterable throws ClassCastException.
 */
package unnamed;

import javax.annotation.Nullable;

public class IterableSerializer extends fs7 {
    public final fs7 delegate;

    public IterableSerializer(fs7 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(hs7 writer, @Nullable Object values) {
        Iterable trackedIterable = (Iterable)values;

        if (values != null) {
            for (Object value : trackedIterable) {
                delegate.a(writer, value);
            }
        }
    }
}
