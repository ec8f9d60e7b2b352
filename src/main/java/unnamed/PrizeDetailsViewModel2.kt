/*
 * Prize details view model that adds a router and passes the context, the prize and a string
 * resource to its parent. Its nested factory injects the context from the app component inside
 * create and then builds the view model with its router and prize.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.prizes.Prize
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class PrizeDetailsViewModel2(
    val router: Router,
    context: Context,
    prize: Prize
) : PrizeDetailsViewModel(
    context,
    prize,
    context.getString(2131886257)
) {

    class PrizeViewModelFactory(
        val router: Router,
        private val prize: Prize
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Set by the app graph's inject inside create and unusable before that call.
         */
        @Inject
        lateinit var context: Context

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return PrizeDetailsViewModel2(router, context, prize) as T
        }
    }
}
