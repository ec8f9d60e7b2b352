/*
 * Ignores its argument and runs the block again on every call.
 */
package unnamed

class ThunkAdapter<T>(val block: () -> T) : (Any) -> T {

    override fun invoke(t: Any): T {
        return block.invoke()
    }

}
