/*
 * Declares zy6 together with a singleton implementation, a, which returns an empty list for any
 * package name.
 */
package unnamed

interface zy6 {
    fun a(packageFqName: String): List<String>

    object a : zy6 {
        override fun a(packageFqName: String): List<String> {
            return emptyList()
        }
    }
}
