/*
 * Any method except exact GET or HEAD counts as non-idempotent.
 */
package unnamed

object HttpMethodUtils {
    @JvmStatic
    fun isNonIdempotent(method: String): Boolean {
        return !(method == "GET" || method == "HEAD")
    }
}
