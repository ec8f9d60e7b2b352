package unnamed

/**
 * Wraps a RecyclerViewScrollHandler built from onScrollDown; both callbacks default to null.
 */
class OptionalSourceWrapper(
        onScrollDown: (() -> Unit)? = null,
        onScrollUp: (() -> Unit)? = null
) : ScrollListenerAdapter(RecyclerViewScrollHandler(onScrollDown, null))
