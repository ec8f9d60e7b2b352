/*
 * Result of push URL matching: the screen plus its id, empty if none.
 */
package com.redmadrobot.domain.model.push

data class PushScreenWithId(
    val screen: PushScreen,
    val id: String
)
