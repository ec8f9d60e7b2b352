/*
 * Builds a child component from the parent's builder and supplies a default fragment component
 * before build.
 */
package unnamed

class ChildComponentFactory(
    appComponentHolder: ComponentProvider,
) : BaseChildComponentFactory(appComponentHolder) {

    override fun createChildComponent(parentComponent: ParentComponent) =
        with(parentComponent.inviteFriendComponentBuilder()) {
            // A fragment component already set on the builder is kept.
            if (fragmentComponent == null) {
                fragmentComponent = AppMiddlewareChildComponent()
            }
            build()
        }
}
