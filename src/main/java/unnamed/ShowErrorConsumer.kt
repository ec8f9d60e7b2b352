package unnamed

class ShowErrorConsumer<T : Throwable>(private val presenter: MirPassViewModel) : l46<T> {
    /**
     * Every error of type T leads to the same two router calls, in this order.
     */
    override fun accept(e: T) {
        presenter.router.c()
        presenter.router.g(101, null)
    }

}
