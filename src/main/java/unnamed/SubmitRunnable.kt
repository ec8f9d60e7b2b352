/*
 * Runnable that submits its item to the fragment's subscriptions when run.
 */
package unnamed

class SubmitRunnable(val fragment: OffersGroupFragment, val item: ListItem) : Runnable {
    override fun run() {
        fragment.subscriptions.submit(item)
    }
}
