/*
 * Lists the three states a coroutine result can be in.
 */
package unnamed

enum class CoroutineResultState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
