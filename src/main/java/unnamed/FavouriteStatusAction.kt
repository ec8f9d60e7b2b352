package unnamed

/**
 * Передаёт текущий статус из viewModel фрагмента в репозиторий избранного.
 */
class FavouriteStatusAction(val fragment: FavouritesTabFragment) : () -> Unit {

    /**
     * Reads the status when invoked, so each call sends the current value.
     */
    override operator fun invoke() {
        fragment.viewModel.let {
            val status = it.status
            val holder = it.favouritesHolder
            holder.favouritesRepository.setStatus(status)
        }
    }
}
