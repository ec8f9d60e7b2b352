/*
 * Defines notification statuses; Moshi reads and writes each one by its @Json name, which equals
 * its value.
 */
package com.redmadrobot.domain.model.notifications

import com.squareup.moshi.Json

enum class NotificationStatus(val value: String) {
    @Json(name = "received")
    RECEIVED("received"),
    @Json(name = "read")
    READ("read"),
    @Json(name = "unread")
    UNREAD("unread")
}
