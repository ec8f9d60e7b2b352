/*
 * Screen loading states: content, loading, success or error.
 */
package unnamed

enum class LoadingState {
    CONTENT,
    LOADING,
    SUCCESS,
    ERROR
}
