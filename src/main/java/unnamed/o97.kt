/*
 * Maps parameters to arguments by position. e takes the key's declaration; if it is an ho6 whose
 * index is within parameters and whose q matches that parameter's q, the argument at that index is
 * returned, otherwise null.
 */
package unnamed

class o97(
    private val parameters: Array<ho6>,
    private val arguments: Array<ma7>,
    private val d: Boolean
) : pa7() {

    init {
        assert(parameters.size <= arguments.size) {
            "Number of arguments should not be less then number of parameters, but: parameters=${parameters.size}, args=${arguments.size}"
        }
    }

    override fun b() = d

    override fun e(key: r97): ma7? {
        val declarationDescriptor = key.X0().b()

        if (declarationDescriptor is ho6) {
            val index = declarationDescriptor.i()
            if (index < parameters.size && parameters[index].q() == declarationDescriptor.q()) {
                return arguments[index]
            }
        }

        return null
    }

    override fun f() = arguments.isEmpty()
}
