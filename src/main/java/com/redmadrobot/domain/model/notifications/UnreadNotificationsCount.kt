/*
 * Holds a nullable unread notification count, read from JSON through its generated adapter.
 */
package com.redmadrobot.domain.model.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnreadNotificationsCount(val unreadCount: Int?)
