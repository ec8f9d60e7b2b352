package unnamed

import androidx.lifecycle.LiveData

class StateViewModel: BaseStateViewModel() {

    /**
     * state is the writable source, and _state exposes the same object read-only.
     */
    val state = MutableLiveData<ItemsHolder>()
    val _state: LiveData<ItemsHolder> = state
    var currentState = ItemsHolder()

    class Factory: ViewModelProvider.NewInstanceFactory() {

        // Injects into this factory before building the view model.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            (AppContextHolder.helper.components().screenComponents().component() as ScreenInjector).inject3(this)
            return StateViewModel() as T
        }
    }
}
