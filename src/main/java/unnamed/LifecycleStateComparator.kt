/*
 * Two-argument function object that compares lifecycle states through
 * EquivalenceUtils.isEquivalentTo.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object LifecycleStateComparator : FunctionReferenceImpl(2, EquivalenceUtils::class.java, "isEquivalentTo", "isEquivalentTo(Lcom/tinder/scarlet/Lifecycle\$State;Lcom/tinder/scarlet/Lifecycle\$State;)Z", 1), Function2<Any?, Any?, Boolean> {

    /**
     * Both arguments are cast to LifecycleState, so any other type fails with a cast error.
     */
    override fun invoke(p1: Any?, p2: Any?): Boolean = EquivalenceUtils.isEquivalentTo(p1 as LifecycleState, p2 as LifecycleState)

}
