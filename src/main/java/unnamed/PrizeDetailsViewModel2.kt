package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.prizes.Prize
import javax.inject.Inject

class PrizeDetailsViewModel2(
    private val router: Router,
    context: Context,
    prize: Prize
) : PrizeDetailsViewModel(
    context,
    prize,
    context.getString(2131886257)
) {

    class PrizeViewModelFactory(
        private val router: Router,
        private val prize: Prize
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Set by injectPrizeViewModelFactory inside create and unusable before that call.
         */
        @Inject
        lateinit var context: Context

        /**
         * Injection runs on every create, before the view model is built. The unchecked cast
         * assumes modelClass accepts PrizeDetailsViewModel2.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            (AppContextHolder.getHelper().getAppComponent().injectorFactory().create() as ScreenInjector)
                .injectPrizeViewModelFactory(this)
            return PrizeDetailsViewModel2(router, context, prize) as T
        }
    }
}
