/*
 * Immutable form state whose defaults are no birthday, no sex, a disabled button and an Idle
 * screen; a changed state is made by copying this one.
 */
package unnamed

import com.redmadrobot.domain.model.user.Sex

import org.joda.time.DateTime

/**
 * Состояние вью.
 */
data class UserDataFillViewState(
        /**
         * Дата рождения.
         */
        val birthday: DateTime? = null,

        /**
         * Пол.
         */
        val sex: Sex? = null,

        /**
         * Состояние кнопки.
         */
        val isButtonEnabled: Boolean = false,

        /**
         * Состояние экрана.
         */
        val screenState: ScreenState = ScreenState.Idle
) {

    /**
     * Sealed, so a when over the screen state must handle both Idle and Finished.
     */
    sealed class ScreenState {

        object Idle : ScreenState()

        object Finished : ScreenState()
    }
}
