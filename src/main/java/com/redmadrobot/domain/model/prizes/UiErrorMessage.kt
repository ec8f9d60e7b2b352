package com.redmadrobot.domain.model.prizes

import com.squareup.moshi.JsonClass

/**
 * A message to display to the user, e.g. when a prize is unavailable.
 *
 * @property title Main message part
 * @property description Additional info part
 */
@JsonClass(generateAdapter = true)
data class UiErrorMessage(
  val title: String,
  val description: String
)
