/*
 * Either a success value or a failure throwable, with no other outcomes.
 */
package unnamed

sealed class Result2<T> {

    data class Success<T>(val value: T) : Result2<T>()

    data class Error<T>(val throwable: Throwable) : Result2<T>()
}
