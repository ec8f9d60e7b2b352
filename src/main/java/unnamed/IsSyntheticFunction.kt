/*
 * Predicate that is true when a reflected member is marked synthetic.
 */
package unnamed

import java.lang.reflect.Member

object IsSyntheticFunction : (Member) -> Boolean {
    override fun invoke(member: Member): Boolean = member.isSynthetic
}
