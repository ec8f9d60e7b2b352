/*
 * Holds the active and inactive pass cards, which are both empty by default.
 */
package com.redmadrobot.domain.model.mir_pass

data class MirPassList(
    val activeMirPass: List<MirPassCardItem> = listOf(),
    val inactiveMirPass: List<MirPassCardItem> = listOf()
) {
    val isNotEmpty: Boolean
        get() = activeMirPass.isNotEmpty() || inactiveMirPass.isNotEmpty()

    /**
     * Returns true only when there are no inactive cards and exactly one active card whose
     * isActive flag is set.
     */
    fun shouldOpenPassDetails(): Boolean =
        inactiveMirPass.isEmpty() && activeMirPass.size == 1 && activeMirPass.first().isActive
}
