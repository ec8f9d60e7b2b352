/*
 * Moshi adapter that maps the JSON game style string to GameInfo.GameStyle and back.
 */
package com.redmadrobot.data.network.factory.adapters

import com.redmadrobot.domain.model.gamification.GameInfo

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class GameStyleAdapter {
    @FromJson
    fun fromJson(style: String?): GameInfo.GameStyle =
        if (style == GameInfo.GameStyle.TOUR_PRIVET.value) {
            GameInfo.GameStyle.TOUR_PRIVET
        } else {
            GameInfo.GameStyle.PRIVET
        }

    @ToJson
    fun toJson(style: GameInfo.GameStyle?) = style?.value
}
