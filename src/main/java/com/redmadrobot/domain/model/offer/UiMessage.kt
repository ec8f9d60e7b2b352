/*
 * isEmpty checks only the title and description, so a message carrying just a link counts as
 * empty.
 */
package com.redmadrobot.domain.model.offer

data class UiMessage(
    val title: String?,
    val description: String?,
    val linkText: String?,
    val link: String?
) {
    fun isEmpty(): Boolean = title.isNullOrEmpty() && description.isNullOrEmpty()
}
