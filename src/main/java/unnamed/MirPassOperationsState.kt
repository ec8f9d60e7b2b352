package unnamed

/**
 * What the Mir Pass operations screen shows: [MirPassOperationsViewModel] publishes these.
 */
sealed class MirPassOperationsState {
    object Loading : MirPassOperationsState()

    object Empty : MirPassOperationsState()

    class Success(val items: List<Item<*>>) : MirPassOperationsState()

    class Error(val throwable: Throwable) : MirPassOperationsState()
}
