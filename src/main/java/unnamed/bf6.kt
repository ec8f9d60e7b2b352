package unnamed

public interface bf6 {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : a> get(key: b<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * to the current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, a) -> R): R

    /**
     * Combines this context with [context]; an empty [context] leaves this one unchanged.
     */
    public operator fun plus(context: bf6): bf6 =
        if (context === df6.a) this else context.fold(this, cf6.a)

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: b<*>): bf6

    /**
     * Key for the elements of [bf6]. [E] is a type of element with this key.
     */
    public interface b<E : a>

    /**
     * An element of a [bf6]. An element is a context by itself.
     */
    public interface a : bf6 {
        /**
         * A key of this context element.
         */
        public val key: b<*>

        /**
         * An element contains only itself, so a lookup matches on key equality alone.
         */
        public override operator fun <E : a> get(key: b<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        /**
         * On a single element, fold calls operation exactly once.
         */
        public override fun <R> fold(initial: R, operation: (R, a) -> R): R =
            operation(initial, this)

        /**
         * Removing an element's own key leaves the empty context df6.a. Any other key leaves it
         * unchanged.
         */
        public override fun minusKey(key: b<*>): bf6 =
            if (this.key == key) df6.a else this
    }
}
