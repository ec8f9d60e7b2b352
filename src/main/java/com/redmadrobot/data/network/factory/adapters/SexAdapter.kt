/*
 * Moshi adapter that converts integer sex codes in JSON to Sex and back.
 */
package com.redmadrobot.data.network.factory.adapters

import com.redmadrobot.domain.model.user.Sex

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SexAdapter {
    @FromJson
    fun fromJson(sex: Int?): Sex = when (sex) {
        1 -> Sex.MALE
        2 -> Sex.FEMALE
        else -> Sex.UNKNOWN
    }

    @ToJson
    fun toJson(sex: Sex?) = when (sex) {
        // UNKNOWN is written as 0, which reads back through the else branch.
        Sex.UNKNOWN -> 0
        Sex.MALE -> 1
        Sex.FEMALE -> 2
        null -> null
    }
}
