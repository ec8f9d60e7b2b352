/*
 * Exposes EquivalenceUtils.isEquivalentTo as a two-argument function object. This lets a check on
 * two Lifecycle states be passed wherever a Function2 returning Boolean is expected.
 */
package unnamed

import com.tinder.scarlet.Lifecycle
import kotlin.jvm.internal.FunctionReferenceImpl

object LifecycleStateEquivalence :
  FunctionReferenceImpl(
    2,
    EquivalenceUtils::class.java,
    "isEquivalentTo",
    "isEquivalentTo(Lcom/tinder/scarlet/Lifecycle${'$'}State;Lcom/tinder/scarlet/Lifecycle${'$'}State;)Z",
    1
  ),
  Function2<Lifecycle.State, Lifecycle.State, Boolean> {

  override fun invoke(p1: Lifecycle.State, p2: Lifecycle.State): Boolean =
    EquivalenceUtils.isEquivalentTo(p1, p2)
}
