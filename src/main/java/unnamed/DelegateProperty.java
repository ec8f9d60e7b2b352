/*
 * ValueSlot that holds no value itself: every read and write goes to StoredValues under the stored
 * key.
 */
package unnamed;

public final class DelegateProperty<T> implements ValueSlot<T> {
    public final StoredValues.Key<T> key;

    public DelegateProperty(StoredValues.Key<T> key) {
        this.key = key;
    }

    @Override
    public T getValue() {
        return StoredValues.read(this.key);
    }

    @Override
    public T setValue(Object value) {
        StoredValues.write(this.key, value);
        // Always returns null, never the previous value.
        return null;
    }
}
