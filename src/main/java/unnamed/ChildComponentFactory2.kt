/*
 * Builds a SingleActivityComponent from the given parent component, passing a new
 * SingleActivityModule on each call.
 */
package unnamed

class ChildComponentFactory2(userComponentHolder: Holder<ViewComponentModule>) :
    ComponentFactory(userComponentHolder) {

    override fun createComponent(parentComponent: ParentComponent): SingleActivityComponent {
        return parentComponent
            .singleActivityComponentBuilder()
            .singleActivityModule(SingleActivityModule())
            .build()
    }
}
