/*
 * Interface with three nullable lookups. Request bundles a b17 classId with optional earlier
 * class-file bytes and an optional outer qw6. As a data class, its equality compares the ByteArray
 * by reference.
 */
package unnamed

interface it6 {
    fun a(request: Request): qw6?

    fun b(packageFqName: c17): dx6?

    fun c(packageFqName: c17): Set<String>?

    data class Request(
        val classId: b17,
        val previouslyFoundClassFileContent: ByteArray? = null,
        val outerClass: qw6? = null
    )
}
