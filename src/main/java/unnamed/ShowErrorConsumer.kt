/*
 * On any error, exits the presenter's router, then sends result 101 with null.
 */
package unnamed

class ShowErrorConsumer<T : Throwable>(private val presenter: MirPassViewModel) : l46<T> {
    override fun accept(e: T) {
        presenter.router.exit()
        presenter.router.sendResult(101, null)
    }

}
