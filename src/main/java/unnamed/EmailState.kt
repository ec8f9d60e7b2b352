package unnamed

/**
 * Three email field states; only Filled carries the entered text.
 */
sealed class EmailState : DefaultLayer() {
    object Empty : EmailState()
    class Filled(val emailText: String) : EmailState()
    object Cleared : EmailState()
}
