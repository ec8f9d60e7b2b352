/*
 * Accepts a member when nl6.B holds; only then is at6.c checked for non-null.
 */
package unnamed

object ValidFilterPredicate : (sm6) -> Boolean {
    override fun invoke(member: sm6): Boolean {
        return nl6.B(member) && at6.c(member) != null
    }
}
