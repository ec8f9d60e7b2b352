package com.redmadrobot.domain.model.notifications

import com.squareup.moshi.JsonClass

/**
 * Страница с уведомлениями для пагинации
 *
 * @param content уведомления на текущей стрнице
 * @param hasNext есть ли следующая страница
 */
@JsonClass(generateAdapter = true)
data class NotificationsPage(
    val content: List<Notification>,
    val hasNext: Boolean?
)
