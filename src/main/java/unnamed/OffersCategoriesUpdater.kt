/*
 * Refreshes an offers screen's category items and selected-filters bar from a list of selected
 * category ids when run. Each category from categoriesHolder becomes an item marked selected if
 * its id is in that list. The click handlers never touch the screen; they write changed filters
 * back through the view model's use case.
 */
package unnamed

import com.redmadrobot.domain.model.offer.OfferCategory

internal class OffersCategoriesUpdater(
        private val screen: OffersScreen,
        private val selectedCategoryIds: List<Int>,
        private val categoriesHolder: CategoriesHolder
) : Runnable {

    override fun run() {
        screen.selectedFiltersLiveData.setItems(listOf(SelectedFiltersBarItem(selectedCategoryIds.size, CategoriesClearClickRef(screen.viewModel))))

        val categories = categoriesHolder.categories.map {
            CategoryItem(it, selectedCategoryIds.contains(it.id), CategoryClickRef(screen.viewModel))
        }
        screen.categoriesLiveData.setItems(categories)
    }

    class CategoriesClearClickRef(private val viewModel: OffersViewModel) : () -> Unit {
        override fun invoke() {
            val newIds = emptyList<Int>()
            viewModel.offersUseCase.setFilters(viewModel.filtersHolder.filters.copy(categoryIds = newIds))
        }
    }

    class CategoryClickRef(private val viewModel: OffersViewModel) : (OfferCategory) -> Unit {
        override fun invoke(offerCategory: OfferCategory) {
            // Locking on viewModel keeps the read-copy-write of categoryIds from two clicks from
            // interleaving, which could otherwise drop a toggle.
            synchronized(viewModel) {
                val newIds = ArrayList(viewModel.filtersHolder.filters.categoryIds)
                val id = offerCategory.id
                if (newIds.contains(id)) {
                    newIds.remove(id)
                } else {
                    newIds.add(id)
                    // Analytics fire only when a category is added, not when it is removed.
                    viewModel.trackCategorySelected(offerCategory)
                }

                viewModel.offersUseCase.setFilters(viewModel.filtersHolder.filters.copy(expanded = true, categoryIds = newIds))
            }
        }
    }
}
