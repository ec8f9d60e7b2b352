/*
 * Six required, non-null strings describing a device, read and written as JSON through a Moshi
 * adapter.
 */
package com.redmadrobot.domain.model.deviceinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceInfo(
    val model: String,
    val name: String,
    val publicKey: String,
    val systemName: String,
    val systemVersion: String,
    val uuid: String,
)
