/*
 * Converts a GameTaskOfferPage into a TaskOfferWrapper, passing along the page content and its
 * hasNext flag unchanged.
 */
package unnamed

import com.redmadrobot.domain.model.gamification.GameTaskOfferPage
import com.redmadrobot.domain.model.gamification.TaskOfferWrapper

object TaskOfferMapper : Function3<GameTaskOfferPage, TaskOfferWrapper> {
    override fun apply(taskOfferPage: GameTaskOfferPage): TaskOfferWrapper {
        return TaskOfferWrapper(taskOfferPage.content, hasNext = taskOfferPage.hasNext)
    }
}
