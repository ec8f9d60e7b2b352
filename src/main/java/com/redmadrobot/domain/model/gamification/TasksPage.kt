/*
 * Holds one page of task offers, with nullable empty and last flags.
 */
package com.redmadrobot.domain.model.gamification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TasksPage(
    val empty: Boolean?,
    val last: Boolean?,
    val content: List<TaskOffer>?
)
