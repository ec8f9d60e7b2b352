package com.redmadrobot.domain.model.notifications

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Уведомление
 *
 *
 * @param id id уведомления
 * @param title заголовок уведомления
 * @param description описание уведомления
 * @param imageUrl адрес изображения
 * @param type тип уведомления
 * @param deepLink ссылка deep link
 * @param sendTime время отправки
 * @param status статус уведомления
 */
@JsonClass(generateAdapter = true)
data class Notification(
    val id: Int,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val type: String,
    val deepLink: String?,
    val sendTime: DateTime,
    val status: NotificationStatus
) {

    /**
     * Equality uses only id, so two notifications that differ in title, status or time count as
     * equal in sets and list diffing.
     */
    override fun equals(other: Any?): Boolean = id == (other as? Notification)?.id

    /**
     * Kept consistent with equals: equal ids give equal hashes.
     */
    override fun hashCode(): Int = id
}
