/*
 * Turns a page number into a load of 20 notifications from the push repository, mapped by
 * NotificationsPageTransform and passed with the schedulers provider to
 * schedulersIoToMainSingleAlt.
 */
package unnamed

class NotificationsPageMapper2(private val presenter: NotificationsViewModel) : Function1<Any?, Any?> {

    private fun mapper(page: Int) =
        presenter.pushUseCase.repository.loadNotifications(page, 20).map(NotificationsPageTransform)

    override fun invoke(p1: Any?): Any? {
        val page = (p1 as Number).toInt()
        return schedulersIoToMainSingleAlt(mapper(page), presenter.schedulersProvider)
    }
}
