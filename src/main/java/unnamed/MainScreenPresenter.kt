/*
 * Three-tab main screen presenter (home, cashback, cards) built through its Factory. The closing
 * route depends on where screenOpenContext sits in ScreenName, and each tab's first view is logged
 * as a screen_view event.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainScreenPresenter(
    rootRouter: ScreenResultRouter,
    val screenOpenContext: ScreenName,
    val authComponent: ComponentHolder<AuthComponent>,
    val context: Context
) : BaseScreenPresenter(rootRouter) {

    /**
     * router and context are lateinit and are filled only by the inject call in create; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    class Factory(private val screenOpenContext: ScreenName) : ViewModelProvider.NewInstanceFactory() {

        internal lateinit var router: ScreenResultRouter
        internal lateinit var context: Context

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            UserComponent.holder.get().inject(this)

            return MainScreenPresenter(
                router,
                screenOpenContext,
                AuthComponent.holder,
                context
            ) as T
        }
    }

    /**
     * List order fixes the tab positions 0, 1 and 2 used by selectScreen and trackScreenView.
     */
    override val layoutIds: List<Int>
        get() = listOf(R.layout.view_main_screen_context_home, R.layout.view_main_screen_context_cashback, R.layout.view_main_screen_context_cards)


    override fun onViewResumed() {
    }

    override fun onViewPaused() {
    }

    override fun navigateAfterClose(context: Context) {
        // Branches on the enum ordinal, so reordering ScreenName entries changes which route runs.
        when (screenOpenContext.ordinal) {
            0, 1, 7 -> {
                // Releases the auth component before leaving for the main screen.
                authComponent.release()
                router.navigateTo("MAIN_SCREEN", null)
            }

            2 -> {
                router.finishChain()
            }

            else -> router.navigateTo("MAIN_SCREEN", CardModel.PROMOTIONS)
        }
    }

    override fun trackScreenView(index: Int) {
        // The tab index fills the template, e.g. the cashback tab passes 1.
        val screenName = context.getString(R.string.main_screen_name_tab_template, index)
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        // When tracker is null the event is skipped.
        AnalyticsTracker.tracker?.logEvent("screen_view", bundle)
    }
}
