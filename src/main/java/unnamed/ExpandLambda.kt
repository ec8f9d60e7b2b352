/*
 * Expands the clicked list item through the owner's ListController, passing true.
 */
package unnamed

class ExpandLambda(private val owner: ListScreen) : Lambda(1), SingleArgFunction<ListItemModel, Any?> {

    override fun invoke(item: ListItemModel): Any? {
        return ListController.expand(owner.controller, item, true)
    }
}
