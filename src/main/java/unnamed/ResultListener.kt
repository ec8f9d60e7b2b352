/*
 * Declares three callbacks and an empty nested EmptyListener interface.
 */
package unnamed

interface ResultListener {

    fun onSelection(filter: SupportViewModel.SupportViewModelFactory)

    fun onFilterChanged(filter: ChatViewModel.ViewModelFactory)

    fun onFailure(fragment: SupportFragment)

    interface EmptyListener
}
