package com.redmadrobot.domain.model.notifications

/**
 * Уведомления, которые нужно пометить прочитанными
 *
 * @param ids id уведомлений для запроса
 */
data class NotificationsReadRequest(
        val ids: List<Int>
)
