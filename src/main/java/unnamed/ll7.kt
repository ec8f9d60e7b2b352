/*
 * Pairs a, which takes a ul7 with a jl7 list, with b, which returns a jl7 list for a ul7. The
 * companion exposes a kl7 instance as the default.
 */
package unnamed

interface ll7 {

    fun a(url: ul7, snapshot: List<jl7>)

    fun b(url: ul7): List<jl7>

    companion object {
        @JvmField
        val a: ll7 = kl7()
    }
}
