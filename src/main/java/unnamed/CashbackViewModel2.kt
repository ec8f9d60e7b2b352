package unnamed

import android.content.Context
import javax.inject.Inject

/**
 * Passes the screen title, resolved through context, to the base view model, so context must
 * already be usable when this is constructed.
 */
class CashbackViewModel2
(
    schedulersProvider: SchedulersProvider,
    @JvmField
    val context: Context,
    cashbackUseCase: CashbackLoader,
    loadCardsUseCase: UserCardsHolder,
    calendarUseCase: OffersCalendarIntervals,
    @JvmField
    val router: Router
) : CashbackViewModel(
    schedulersProvider,
    context,
    cashbackUseCase,
    loadCardsUseCase,
    calendarUseCase,
    router,
    context.getString(R.string.title_cashback)
) {
    class Factory(
        @JvmField
        val router: Router
    ) : cl.d() {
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
         * The component fills the lateinit fields on every call, before they are read; reading
         * them earlier throws UninitializedPropertyAccessException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : bl?> a(modelClass: Class<T>): T {
            (AppContextHolder.getHelper().getAppComponent().cashbackComponentBuilder().build() as CashbackComponent)
                .inject(this)
            // The cast to T is unchecked; modelClass is never inspected.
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

    fun trackPeriod(
        periodNameResId: Int,
    ) {
        // When SharedRegistry.instance is null the event is dropped silently.
        val analyticsEvent: AnalyticsEvent = CashbackPeriodEvent(context.getString(periodNameResId))
        SharedRegistry.instance?.track(analyticsEvent.name, analyticsEvent.params)
    }
}
