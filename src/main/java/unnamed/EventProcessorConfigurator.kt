/*
 * Fills a processor builder with one state-enter action and three transitions, each keyed by an
 * event matcher. Two matchers come from the setup's owner, and the third matches action input
 * events.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EventProcessorConfigurator(
        private val outerScope: EventProcessor.Setup
) : Lambda<Unit>(1), Function1<cp5.b.a<Any>, Unit> {

    override fun invoke(builder: cp5.b.a<Any>) {
        builder.a.a.add(ep5(StateEnterAction(this)))

        // TransitionLambda gets index 0 here and 1 below, so one lambda type serves both owner
        // matchers.
        builder.a.c.put(
            OwnerEventMatchers.Companion.primaryMatcher(outerScope.owner),
            dp5(TransitionLambda(0, this, builder))
        )

        builder.a.c.put(
            OwnerEventMatchers.Companion.secondaryMatcher(outerScope.owner),
            dp5(TransitionLambda(1, this, builder))
        )

        val actionTransition = ActionTransition(builder)
        builder.a.c.put(
            cp5.c(ProcessorEvents.Input.Action::class.java),
            dp5(actionTransition)
        )
    }

}
