/*
 * Forwards the call to the Loaded state's all-prizes click handler; other states throw.
 */
package unnamed

class ActionInvoker(val parent: RewardsPrizesItem) : () -> Unit {
    override fun invoke() {
        val loaded = parent.state as RewardsPrizesItem.RewardsPrizesState.Loaded
        loaded.onAllPrizesClick()
    }
}
