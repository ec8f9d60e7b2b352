/*
 * Specialises CashbackViewModel by passing on its dependencies together with a title string
 * resolved through the context. The nested Factory fills its injected fields from the app
 * component on each create call and then builds the view model with the router it was given.
 * trackPeriod logs a click analytics event.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.terrakok.cicerone.Router
import javax.inject.Inject

class CashbackViewModel2
(
    schedulersProvider: SchedulersProvider,
    context: Context,
    cashbackUseCase: CashbackLoader,
    loadCardsUseCase: UserCardsHolder,
    calendarUseCase: OffersCalendarIntervals,
    router: Router
) : CashbackViewModel(
    schedulersProvider,
    context,
    cashbackUseCase,
    loadCardsUseCase,
    calendarUseCase,
    router,
    context.getString(R.string.title_cashback)
) {
    // The lateinit fields are set only by the inject call in create, so reading them before create
    // throws.
    class Factory(
        @JvmField
        val router: Router
    ) : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var schedulersProvider: SchedulersProvider

        @Inject
        lateinit var context: Context

        @Inject
        lateinit var cashbackUseCase: CashbackLoader

        @Inject
        lateinit var loadCardsUseCase: UserCardsHolder

        @Inject
        lateinit var calendarUseCase: OffersCalendarIntervals

        /**
         * modelClass is never consulted; the result is always a CashbackViewModel2 under an
         * unchecked cast, and injection must run before the constructor reads the fields.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return CashbackViewModel2(
                schedulersProvider,
                context,
                cashbackUseCase,
                loadCardsUseCase,
                calendarUseCase,
                router
            ) as T
        }
    }

    init {
        val cardAdditionContext = CardAdditionContext.CASHBACK
    }

    // The resource id is resolved to text, so the event carries the period's label; when
    // SharedRegistry.instance is null, nothing is logged.
    fun trackPeriod(
        periodNameResId: Int,
    ) {
        val analyticsEvent: AnalyticsEvent = ClickEvent(context.getString(periodNameResId))
        SharedRegistry.instance?.logEvent(analyticsEvent.name, analyticsEvent.params)
    }
}
