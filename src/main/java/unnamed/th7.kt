/*
 * Subclasses li7 and implements hh7, answering b() with true and c() with itself.
 */
package unnamed

class th7 : li7(), hh7 {
    override fun toString(): String {
        return super.toString()
    }

    override fun b(): Boolean = true

    override fun c(): th7 = this
}
