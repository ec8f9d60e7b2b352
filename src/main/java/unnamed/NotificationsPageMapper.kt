/*
 * An RxJava Function that turns a NotificationsPage into a NotificationsWrapper, copying over its
 * content and its hasNext flag.
 */
package unnamed

import com.redmadrobot.domain.model.notifications.NotificationsPage
import com.redmadrobot.domain.model.notifications.NotificationsWrapper
import io.reactivex.functions.Function

object NotificationsPageMapper : Function<NotificationsPage, NotificationsWrapper> {
    override fun apply(pageContent: NotificationsPage): NotificationsWrapper =
        NotificationsWrapper(pageContent.content, hasNext = pageContent.hasNext)
}
