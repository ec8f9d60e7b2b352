/*
 * Makes the given date input the group's selected item, unchecking every other checkable view and
 * moving the date-change listener onto the new selection; an input that is already selected is
 * left untouched.
 */
package unnamed

import com.redmadrobot.app.view.selectable_group.FeedbackCommentGroup
import kotlin.jvm.internal.FunctionReferenceImpl

class ChangeCheckedViewFunction(private val group: FeedbackCommentGroup)
    : FunctionReferenceImpl(
    1, group, FeedbackCommentGroup::class.java,
    "changeCheckedView",
    "changeCheckedView(Lcom/redmadrobot/app/view/chat/Commentable;)V", 0
), Function1<CheckableDateInput, Unit> {
    override fun invoke(p1: CheckableDateInput) {
    with(group) {
        if (p1 != selectedItem) {
            // Detaches the listener from the previous selection first, so only the new item
            // reports date changes; skipped when nothing was selected yet.
            selectedItem?.setOnDateChangeListener(null)

            for (item in checkableViews) {
                if (item == p1) {
                    continue
                }

                item.isChecked = false
            }

            selectedItem = p1
            p1.setOnDateChangeListener(FeedbackDateChangeListener(group))
        }
    }
}
}
