/*
 * Holds a backend error body for prizes: an error code, a message, a seconds-to-next count and the
 * unavailable-prize message. @Keep stops code shrinking from removing or renaming it.
 */
package com.redmadrobot.data.network.backenderrors

import androidx.annotation.Keep
import com.redmadrobot.domain.model.prizes.UiErrorMessage

@Keep
data class BackendPrizeErrorData(
    val code: String,
    val errorMessage: String,
    val debug: String? = null,
    val secondsToNext: Int,
    val unavailablePrizeMessage: UiErrorMessage
)
