/*
 * Supplies the owner's JvmBuiltIns, throwing AssertionError while it is still null.
 */
package unnamed

class JvmBuiltinsProvider(val owner: BuiltInsOwner) : () -> JvmBuiltIns {

    override operator fun invoke(): JvmBuiltIns = owner.jvmBuiltIns ?: throw AssertionError("JvmBuiltins has not been initialized properly")
}
