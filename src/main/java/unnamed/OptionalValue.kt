/*
 * Hands a possibly null value to ValueHolder, cast to T.
 */
package unnamed

class OptionalValue<T : Any>(value: T?) : ValueHolder<T>(value as T)
