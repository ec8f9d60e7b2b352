/*
 * Holds the count of open dialogs as an immutable data-class value.
 */
package unnamed

data class OpenDialogsState(
        val dialogsCount: Int
)
