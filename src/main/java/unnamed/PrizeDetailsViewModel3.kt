/*
 * Passes the thanks-your-rewards string to PrizeDetailsViewModel. Its Factory keeps the prize,
 * receives the Context by field injection on each create call, and then builds the model.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.redmadrobot.domain.model.prizes.Prize
import javax.inject.Inject

class PrizeDetailsViewModel3(
    context: Context,
    prize: Prize
) : PrizeDetailsViewModel(
    context,
    prize,
    context.getString(R.string.prize__thanks_your_rewards)
) {

    class Factory(val prize: Prize) : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var context: Context

        /**
         * The cast is sound only when modelClass is PrizeDetailsViewModel3 or a supertype; inject
         * must run first, or reading the lateinit context throws.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return PrizeDetailsViewModel3(context, prize) as T
        }
    }
}
