/*
 * Holder whose value can be read and reset, with a factory that reports its type and creates a
 * holder from a value.
 */
package unnamed;

public interface Resettable2<T>
{
    T get();

    void reset();

    interface Factory<T>
    {
        Class<T> getType();

        Resettable2<T> create( T value );
    }
}
