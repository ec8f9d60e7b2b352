/*
 * Base view model for list screens, holding a search query router, a LiveData of load states, a
 * refresh flag and the current filter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

abstract class BaseListViewModel : BaseScreenViewModel {
    val searchQuery: Router2<String> = Router2()

    val resultEvents = MutableLiveData<LoadStateListener2.LoadState>()

    var isRefreshing: Boolean = false

    var currentFilter: LoadStateListener2? = null

    constructor() : super(null)

    constructor(name: String?) : super(name)

    override fun onCleared() {
        // The filter reference is dropped before the parent cleanup runs.
        currentFilter = null
        super.onCleared()
    }
}
