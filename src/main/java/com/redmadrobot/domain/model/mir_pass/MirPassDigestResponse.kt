/*
 * Splits cards into two lists read from the JSON keys "active" and "inactive". Both lists are
 * required.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MirPassDigestResponse(
    @Json(name = "active")
    val activeMirPass: List<MirPassCardResponse>,
    @Json(name = "inactive")
    val inactiveMirPass: List<MirPassCardResponse>
)
