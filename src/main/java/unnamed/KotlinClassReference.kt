/*
 * Wraps a Java class as a ClassProvider and uses only that class for equality, hashing and its
 * text form.
 */
package unnamed

internal class KotlinClassReference(
    private val jClass: Class<*>,
    moduleName: String
) : ClassProvider {

    /**
     * Two references are equal only when they wrap the same Class, which keeps this consistent
     * with hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        other is KotlinClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun getJavaClass(): Class<*> {
        return this.jClass
    }

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
