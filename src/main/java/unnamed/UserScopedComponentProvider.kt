/*
 * Provider whose component is built from the single-activity parent component's user component
 * builder, with the holder passed to the base class.
 */
package unnamed

class UserScopedComponentProvider(
    userComponentHolder: ViewComponentModule
) : BaseComponentProvider<UserScopedComponent, AppComponent.SingleActivityComponent>(userComponentHolder) {

    override fun createComponent(parentComponent: AppComponent.SingleActivityComponent): UserScopedComponent {
        return parentComponent.userComponentBuilder().build()
    }
}
