/*
 * Holds the offer category screen state, a fixed category list plus the latest filters from the
 * offer use case, and publishes it through LiveData. Each filter emission builds a new state from
 * the kept categories and pushes it out. The nested factory injects its own dependencies on each
 * create call before building the view model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.offer.OfferCategory
import com.redmadrobot.domain.model.offer.OffersFilters
import javax.inject.Inject

class OfferCategoriesViewModel(
        private val context: Context,
        categories: List<@JvmSuppressWildcards OfferCategory>,
        schedulersProvider: SchedulersProvider,
        private val offerUseCase: OfferUseCase
) : BaseScreenViewModel(title = context.getString(R.string.ab_title_offers)) {

	val state: LiveData<OffersCategoriesState>
	private val mutableState = MutableLiveData<OffersCategoriesState>()

	/**
	 * state has no value until observeFilters first emits, so this categories-only state is never
	 * published by itself.
	 */
	private var viewState = OffersCategoriesState(categories)

	init {
		state = mutableState

		offerUseCase.observeFilters()
				.applySchedulers(schedulersProvider)
				.subscribe { filters: OffersFilters ->
					viewState = OffersCategoriesState(viewState.categories, filters)
					mutableState.emit(viewState)
				}
				.disposeOnDestroy()
	}

	fun trackCategorySelected(category: OfferCategory) {
		val analyticsEvent: AnalyticsEvent = CategorySelectedEvent(context.getString(R.string.an_value_l1_organization, category.name))
		// If SharedRegistry has no analytics, the event is still built but nothing is tracked.
		SharedRegistry.analytics?.trackEvent(analyticsEvent.name, analyticsEvent.params)
	}

	class OfferCategoriesViewModelFactory(
			private val categories: List<@JvmSuppressWildcards OfferCategory>
	) : ViewModelProvider.NewInstanceFactory() {
		@Inject
		lateinit var context: Context

		@Inject
		lateinit var schedulersProvider: SchedulersProvider

		@Inject
		lateinit var offerUseCase: OfferUseCase

		/**
		 * inject(this) fills the factory's lateinit fields, and let ignores its result and builds
		 * the view model, cast unchecked to T whatever modelClass is asked for.
		 */
		override fun <T : ViewModel?> create(modelClass: Class<T>): T = AppContextHolder.getComponent()
				.screenComponent()
				.build()
				.get()
				.inject(this)
				.let { OfferCategoriesViewModel(context, categories, schedulersProvider, offerUseCase) as T }
	}
}
