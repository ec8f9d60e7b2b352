/*
 * Screen states: loading, idle, a Double value, empty, or an error.
 */
package unnamed

internal sealed class UiState {

    object Loading : UiState()

    object Idle : UiState()

    data class Value(val value: Double) : UiState()

    object Empty : UiState()

    data class Error(val error: Throwable) : UiState()

}
