/*
 * Default r57 implementation: c() and d() return null; e(), a() and f() return empty lists; b()
 * and g() collect the names of bo6 results from e() into insertion-ordered sets.
 */
package unnamed

abstract class BaseMemberScope : r57 {

    /**
     * With the default e() returning nothing, b() and g() give empty sets unless a subclass
     * overrides e().
     */
    override fun b(): Set<e17> = e(m57.q, qd7.a).filterIsInstance<bo6>().mapTo(LinkedHashSet(), { it.name})

    override fun g(): Set<e17> = e(m57.r, qd7.a).filterIsInstance<bo6>().mapTo(LinkedHashSet(), { it.name})

    override fun c(): Set<e17>? = null

    override fun d(name: e17,location: rs6): ym6? = null

    override fun e(kindFilter: m57,nameFilter: (e17) -> Boolean): Collection<bn6> = emptyList()

    override fun a(name: e17, location: rs6): Collection<bo6> = emptyList()

    override fun f(name: e17, location: rs6): Collection<vn6> = emptyList()

}
