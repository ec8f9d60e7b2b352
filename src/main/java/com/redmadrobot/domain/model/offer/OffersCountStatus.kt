/*
 * Represents an offers count as loading, a loaded count, or a caught error.
 */
package com.redmadrobot.domain.model.offer

sealed class OffersCountStatus {
    object Loading : OffersCountStatus()
    class Content(val count: Int) : OffersCountStatus()
    class Error(val error: Throwable) : OffersCountStatus()
}
