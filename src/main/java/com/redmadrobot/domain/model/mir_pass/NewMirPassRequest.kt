/*
 * Request body of five required strings; its annotation lets Moshi find
 * NewMirPassRequestJsonAdapter for it by class name.
 */
package com.redmadrobot.domain.model.mir_pass

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewMirPassRequest(val mpid: String,
                             val code: String,
                             val firstName: String,
                             val lastName: String,
                             val phone: String)
