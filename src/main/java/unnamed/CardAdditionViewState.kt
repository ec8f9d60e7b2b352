/*
 * Immutable state of a card addition screen. It holds the typed card number with its validation
 * error, flags for the button and for navigation, the subtitle string resource and a screen phase.
 * The phase is idle, loading, success or error, and the success and error phases carry their own
 * data.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.redmadrobot.domain.model.bankcards.CardStatus

data class CardAdditionViewState(
    val cardNumberState: CardNumberState,
    val isAddCardButtonEnabled: Boolean,
    val screenState: ScreenState,
    val isRegistrationFlow: Boolean,
    val isFirstCard: Boolean,
    val isBackNavigationEnabled: Boolean,
    val isBottomNavigationEnabled: Boolean?,
    @StringRes val subtitleTextId: Int
) {

    /**
     * Sealed, so a when over the phase can cover Idle, Loading, Success and Error without an else
     * branch.
     */
    sealed class ScreenState {
        object Idle : ScreenState()
        object Loading : ScreenState()
        data class Success(
            val isSupremeCardBound: Boolean,
            val isShowConfettiView: Boolean,
            @DrawableRes val successCardIconResId: Int,
            val cardStatus: CardStatus
        ) : ScreenState()

        /**
         * Keeps its own isFirstCard next to the failure, apart from the top-level flag of the same
         * name.
         */
        data class Error(
            val error: Throwable,
            val isFirstCard: Boolean
        ) : ScreenState()
    }

    data class CardNumberState(
        val number: String,
        val error: CardNumberError
    ) {

        /**
         * NONE marks a number with no detected problem, and each other value names the check that
         * failed.
         */
        enum class CardNumberError {
            NOT_MIR_PAYMENT_SYSTEM_CARD, LUHN_CHECK_INCORRECT, NONE
        }
    }

    companion object {
        /**
         * Starts with an empty number, no error, a disabled add button and the Idle phase. Bottom
         * navigation starts as null, which is neither true nor false.
         */
        val DEFAULT = CardAdditionViewState(
            cardNumberState = CardNumberState(
                number = "",
                error = CardNumberState.CardNumberError.NONE
            ),
            isAddCardButtonEnabled = false,
            isRegistrationFlow = false,
            isFirstCard = false,
            isBackNavigationEnabled = true,
            screenState = ScreenState.Idle,
            isBottomNavigationEnabled = null,
            subtitleTextId = R.string.card_addition_subtitle_text
        )
    }
}
