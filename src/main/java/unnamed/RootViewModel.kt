/*
 * Holds the root ScreenResultRouter, which the factory supplies through injection.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RootViewModel(
    val rootRouter: ScreenResultRouter
) : BaseViewModel() {

    class RootViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        lateinit var rootRouter: ScreenResultRouter

        /**
         * create first runs injection on the factory because rootRouter is lateinit and is only
         * filled by that call. The unchecked cast assumes the caller always requests
         * RootViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (Injector.componentHolder.get() as AppComponent).inject(this)
            return RootViewModel(rootRouter) as T
        }
    }
}
