package unnamed

/**
 * A message to show as an error; the value may be null, but T itself is non-null.
 */
class ErrorValue<T : Any>(value: T?) : ValueHolder<T>(value as T)
