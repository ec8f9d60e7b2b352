package unnamed

/**
 * A profile field's pending edit: Empty (nothing entered), Immutable (the stored value picked
 * again), Data (a new value to send), or a typed text that passed (Valid) or failed (Invalid) its
 * field's check.
 */
sealed class LoadableValue<T> {
    class Empty<T> : LoadableValue<T>()

    class Immutable<T> : LoadableValue<T>()

    data class Data<T>(val value: T) : LoadableValue<T>()

    data class Valid<T>(val text: T) : LoadableValue<T>()

    data class Invalid<T>(val text: T) : LoadableValue<T>()

    /** The text shown for the field: a failed check keeps the typed text too (it is never sent: the form can't be saved). */
    fun toNullable(): T? = (this as? Data<T>)?.value ?: (this as? Valid<T>)?.text ?: (this as? Invalid<T>)?.text
}
