/*
 * A Runnable that asks the presenter's content loader to refresh each time it runs.
 */
package unnamed

class ScreenRefreshRunnable(val presenter: ScreenPresenter) : Runnable {
    override fun run() {
        presenter.contentLoader.refresh()
    }
}
