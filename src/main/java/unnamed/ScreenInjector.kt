/*
 * Declares one inject overload for each target type, so a single injector can fill the
 * dependencies of many screens. The targets are view model factories plus one fragment, and
 * overload resolution picks the method by the argument's type.
 */
package unnamed

interface ScreenInjector {

    /**
     * Nested interface with no members.
     */
    interface Factory

    fun inject(factory: MirPassListViewModel.Factory)

    fun inject(factory: PhoneChangeConfirmationViewModel.Factory)

    fun inject(factory: StateViewModel.Factory)

    fun inject(factory: AboutViewModel.ViewModelFactory)

    fun inject(factory: MainViewModel.Factory)

    fun inject(factory: PrizeDetailsViewModel2.PrizeViewModelFactory)

    fun inject(factory: ProfileViewModel.ProfileViewModelFactory)

    fun inject(factory: ScreenOpenViewModel.ScreenOpenViewModelFactory)

    fun inject(factory: PrizeDetailsViewModel3.Factory)

    fun inject(factory: CalendarViewModel.CalendarViewModelFactory)

    fun inject(factory: OffersGroupViewModel.Factory)

    fun inject(factory: MirPassViewModel.ViewModelFactory)

    /**
     * Unlike the other overloads, this target is a fragment, not a view model factory.
     */
    fun inject(factory: ProfileScreenFragment)

    fun inject(factory: PrizeListViewModel.Factory)

    fun inject(factory: CardsViewModel.Factory)

    fun inject(factory: PdfDownloadViewModel.PdfDownloadViewModelFactory)

    fun inject(factory: CashbackViewModel2.Factory)

    fun inject(factory: MirPassOperationsViewModel.MirPassOperationsViewModelFactory)

    fun inject(factory: PhoneViewModel.Factory)

    fun inject(factory: WebViewViewModel.ViewModelFactory)
}
