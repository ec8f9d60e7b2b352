/*
 * A type that holds a Long, an mn6 and a set of r97, and exposes that set through a lazily built
 * list. Most overrides return fixed values: an empty list, null or false. toString prints
 * "IntegerLiteralType" followed by the set joined with commas inside brackets.
 */
package unnamed

class m47(
        a_5: Long,
        b: mn6,
        c: Set<r97>
) : ja7 {

    val d: y97 = s97.c(xo6.a.a, this, false)

    val e: Lazy<List<r97>> = lazy(k47(this))

    val a_5: Long = a_5

    val b: mn6 = b

    val c: Set<r97> = c

    override fun a(): Collection<r97> = e.value

    fun e(constructor: ja7): Boolean {
        // True when any element's X0() equals the given constructor; an empty set gives false.
        return c.any { it.X0() == constructor }
    }

    override fun h(): List<ho6> = emptyList()

    override fun toString(): String =
        "IntegerLiteralType" + ("[" + c.joinToString(",", transform = l47.a) + "]")

    /**
     * Delegates to the held mn6.
     */
    override fun v(): nl6 = b.v()

    override fun b(): ym6? = null

    override fun c(): Boolean = false

}
