package unnamed

/**
 * Forwards each item to the outer screen's handler, always with false as the flag.
 */
class DelegatingFunction1(private val owner: ListScreen) : Function1<ListItemModel, Any> {
    override fun invoke(value: ListItemModel): Any {
        // Delegates to the screen that encloses the owner
        return owner.outer.handleItem(value, false)
    }
}
