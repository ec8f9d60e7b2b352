package unnamed

/**
 * Wraps a RecyclerViewScrollHandler built from onScrollDown and onScrollUp; both callbacks default to null.
 */
class OptionalSourceWrapper(
        onScrollDown: (() -> Unit)? = null,
        onScrollUp: (() -> Unit)? = null
) : ScrollListenerAdapter(RecyclerViewScrollHandler(onScrollDown, onScrollUp))
