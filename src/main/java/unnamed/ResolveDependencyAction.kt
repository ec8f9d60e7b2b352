/*
 * A no-argument callback forwarding key and arguments to owner.k.c.h.a.
 */
package unnamed

class ResolveDependencyAction(
    private val owner: nv6,
    private val key: xw6,
    private val arguments: nq6
) : () -> Any? {

    override fun invoke(): Any? =
        owner.k.c.h.a(key, arguments)
}
