/*
 * Sealed states: empty, a boolean toggle, or a current card with its active card list.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

sealed class MirPassState : DefaultLayer() {

    object EmptyState : MirPassState()

    class ToggleState(val index: Boolean): MirPassState()

    class ActiveState(val currentItem: MirPassCardItem, val activeList: List<MirPassCardItem>) : MirPassState()

}
