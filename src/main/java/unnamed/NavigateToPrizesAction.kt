package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and the JVM signature "()V" describe navigateToPrizes as taking nothing and returning
 * void.
 */
internal class NavigateToPrizesAction(receiver: RewardsFragment2) : FunctionReferenceImpl(
    0, receiver, RewardsFragment2::class.java, "navigateToPrizes", "navigateToPrizes()V", 0
), () -> Unit {
    override fun invoke() {
        (receiver as RewardsFragment2)
           .viewModel.router.navigateTo("PRIZES_SCREEN", null)
    }

}
