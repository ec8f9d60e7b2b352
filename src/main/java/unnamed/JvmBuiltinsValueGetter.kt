/*
 * A zero-argument function that returns owner.outer.builtIns, throwing AssertionError while that
 * object's initializer is still null.
 */
package unnamed

class JvmBuiltinsValueGetter(private val owner: JvmBuiltinsHolder) : NoArgFunction, Lambda<JvmBuiltIns>(0) {
    override fun invoke() = owner.outer.let {
        if (it.initializer == null) throw AssertionError("JvmBuiltins has not been initialized properly")
        it.builtIns
    }
}
