/*
 * Models the card deletion flow: idle, loading, a confirmation carrying the card id, number,
 * last-card flag and title and message string resources, or a failure.
 */
package unnamed

import androidx.annotation.StringRes

sealed class DeleteCardState {

    object Idle : DeleteCardState()
    object Loading : DeleteCardState()
    data class DeleteClicked(
        val removalCardId: String,
        val cardNumber: String,
        val isLastCard: Boolean,
        @StringRes val title: Int,
        @StringRes val message: Int
    ) : DeleteCardState()
    data class Error(val error: Throwable) : DeleteCardState()

}
