/*
 * Three-value screen state enum; Idle is a nested object extending DefaultLayer, not an enum
 * entry.
 */
package unnamed

enum class ScreenState {
    CONTENT, LOADING, ERROR;

    object Idle : DefaultLayer()
}
