/*
 * Passes each Throwable to ju7.b("RegionsFragment").c.
 */
package unnamed

object LogErrorConsumer : l46<Throwable> {
    override fun accept(e: Throwable) {
        ju7.b("RegionsFragment").c(e)
    }

}
