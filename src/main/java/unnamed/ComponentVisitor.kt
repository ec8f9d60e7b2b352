/*
 * Declares a visitor with one visit overload per dependency type, mostly view model factories plus
 * CatalogFragment, so an implementation receives each dependency through the overload Kotlin picks
 * from its static type. The nested Marker interface declares no members.
 */
package unnamed

interface ComponentVisitor {
    fun visit(dependency: OffersViewModel.OffersViewModelFactory)

    fun visit(dependency: ShopsViewModel.Factory)

    fun visit(dependency: OfferCategoriesViewModel.OfferCategoriesViewModelFactory)

    fun visit(dependency: ShopsViewModel2.ShopsViewModelFactory)

    fun visit(dependency: OffersViewModel3.OffersViewModelFactory)

    fun visit(dependency: OfferDetailsViewModel.Factory)

    fun visit(dependency: FavouritesViewModel.Factory)

    fun visit(dependency: FavouritesViewModel2.Factory)

    fun visit(dependency: SearchOffersViewModel.SearchOffersViewModelFactory)

    fun visit(dependency: SectionViewModel.Factory)

    fun visit(dependency: BirthDateViewModel.Factory)

    fun visit(dependency: CatalogFragment)

    fun visit(dependency: CompanyDetailsViewModel.ViewModelFactory)

    interface Marker
}
