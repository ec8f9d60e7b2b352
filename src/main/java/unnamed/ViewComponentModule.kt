/*
 * Holds six feature modules, each created lazily on first access with this module as its parent.
 * clearComponent clears all six modules, then releases this module's own component holder.
 * createChildComponent derives a child component from the parent's builder.
 */
package unnamed

class ViewComponentModule(appComponentHolder: ComponentProvider) : ComponentModule(appComponentHolder) {
    val transactionsModule by lazy {
        ChildComponentFactory2(this)
    }
    val cardsModule by lazy {
        CardsModule(this)
    }
    val feesModule: FeesModule by lazy {
        FeesModule(this)
    }
    val pdfModule: PdfModule by lazy {
        PdfModule(this)
    }
    val statementsModule by lazy {
        UserScopedComponentProvider(this)
    }
    val historyModule by lazy {
        HistoryModule(this)
    }

    override fun clearComponent() {
        transactionsModule.clear()
        cardsModule.clear()
        pdfModule.clear()
        feesModule.clear()
        historyModule.clear()
        statementsModule.clear()
        // The holder is released only after every child module has been cleared.
        componentHolder.release()
    }

    override fun createChildComponent(parentComponent: Any): Any {
        // The parent must be a ParentComponent, and its builder must be an
        // AppComponentImpl.ChildComponentBuilder, or the cast throws.
        val builder = (parentComponent as ParentComponent).childComponentBuilder() as AppComponentImpl.ChildComponentBuilder
        // If the builder has no context module, a new ContextModule is set before the component is
        // built.
        if (builder.context == null) {
            builder.context = ContextModule()
        }
        return builder.appComponent.ChildComponent(builder, null)
    }
}
