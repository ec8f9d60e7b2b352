/*
 * Tells the target that work is done each time a Unit arrives.
 */
package unnamed

class ResultConsumer<T>(val target: ResultTarget) : Consumer2<Unit> {

    override fun accept(t: Unit) {
        target.notifyDone()
    }
}
