/*
 * Posts a ViewPostRunnable onto the fragment's view, skipping it when the view is null.
 */
package unnamed

private class ViewPostAction(private val owner: BirthDateBottomDialogFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        owner.view?.post(ViewPostRunnable(this))
    }
}
