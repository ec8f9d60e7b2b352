/*
 * Character callback that does nothing, for callers that must pass one.
 */
package unnamed

internal object NoOpCharConsumer : Lambda(1), SingleArgFunction<Char, Unit> {
    override fun invoke(p1: Char) {}
}
