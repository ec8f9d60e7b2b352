/*
 * Keeps the screen state as an ItemsHolder in a MutableLiveData and exposes it through a
 * LiveData-typed reference, alongside a separate mutable currentState. The nested Factory creates
 * instances with no arguments.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StateViewModel: BaseStateViewModel() {

    val state = MutableLiveData<ItemsHolder>()
    /**
     * The same object as state, typed as LiveData so holders of this reference cannot set values
     * through it.
     */
    val _state: LiveData<ItemsHolder> = state
    /**
     * Starts as an empty ItemsHolder and is not linked to state, so changing one does not update
     * the other.
     */
    var currentState = ItemsHolder()

    class Factory: ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StateViewModel() as T
        }
    }
}
