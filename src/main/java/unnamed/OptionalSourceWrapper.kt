package unnamed

/**
 * Wraps a RecyclerViewScrollHandler built from onScrollDown; both callbacks default to null.
 */
class OptionalSourceWrapper(
        onScrollDown: NoArgFunction? = null,
        onScrollUp: NoArgFunction? = null
) : ScrollListenerAdapter(RecyclerViewScrollHandler(onScrollDown, null))
