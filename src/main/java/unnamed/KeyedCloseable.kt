/*
 * An rg7 that is also Closeable, with a companion key built from rg7 and SafeCastFunction.
 */
package unnamed

import java.io.Closeable

abstract class KeyedCloseable : rg7(), Closeable {
    companion object Key2 :
            AbstractContextKey<KeyedCloseable, rg7>(rg7,
                    SafeCastFunction)
}
