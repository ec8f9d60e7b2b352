/*
 * Sealed result with exactly two cases: a failure that carries a throwable, or a boolean flag.
 */
package unnamed

sealed class Result : DefaultLayer() {
    class Failure(val error: Throwable) : Result()
    class Flag(val flag: Boolean) : Result()
}
