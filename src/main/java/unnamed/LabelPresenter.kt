package unnamed

/**
 * Gives the participation label of an offer card the action its tap runs, if any.
 */
interface LabelPresenter {
    fun action(): (() -> Unit)?
}
