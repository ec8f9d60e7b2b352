package unnamed

/**
 * A profile field's pending edit: Empty (nothing entered), Immutable (the stored value picked
 * again) or Data (a new value to send).
 */
sealed class LoadableValue<T> {
    class Empty<T> : LoadableValue<T>()

    class Immutable<T> : LoadableValue<T>()

    data class Data<T>(val value: T) : LoadableValue<T>()

    fun toNullable(): T? = (this as? Data<T>)?.value
}
