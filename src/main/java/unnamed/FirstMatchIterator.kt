/*
 * Keeps the first CallableKind that satisfies the predicate in a shared Ref holder, so later
 * matches never overwrite it, and isUnset reports whether nothing has matched yet.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FirstMatchIterator(
    private val found: Ref.ObjectRef<CallableKind?>,
    private val predicate: (CallableKind) -> Boolean
) : FirstMatchBase() {

    override fun getCurrent() = found.element

    override fun setIfMatch(current: CallableKind) {
        if (found.element == null && predicate(current)) {
            found.element = current
        }
    }

    override fun isUnset(current: CallableKind) = found.element == null
}
