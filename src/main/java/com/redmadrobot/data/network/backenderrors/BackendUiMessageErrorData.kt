/*
 * Holds a backend error body made of a code, a message, optional debug text and a UI error
 * message, kept from shrinking.
 */
package com.redmadrobot.data.network.backenderrors

import androidx.annotation.Keep
import com.redmadrobot.domain.model.prizes.UiErrorMessage

@Keep
data class BackendUiMessageErrorData(
  val code: String,
  val errorMessage: String,
  val debug: String? = null,
  val uiErrorMessage: UiErrorMessage
)
