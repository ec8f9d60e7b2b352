package com.redmadrobot.domain.model.notifications

/**
 * Модель запроса на смену статуса уведомлений
 *
 * @param status статус уведомления
 * @param countUnread признак, нужно ли ответ по количеству непрочитанных сообщений
 */
data class NotificationStatusRequest(
    val status: String,
    val countUnread: Boolean
)
