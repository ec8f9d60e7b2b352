/*
 * Finds a class either by its descriptor or within a package. The result is either a Kotlin binary
 * class or raw class file bytes, which may be null.
 */
package unnamed

interface BinaryClassSource : InputStreamProvider {
    fun findClass(classId: ClassDescriptor): ClassSourceResult
    fun findClassIn(packageFqName: b17): ClassSourceResult

    sealed class ClassSourceResult {
        /**
         * Gives null for ClassFileContent, so only the KotlinClassSource case yields a class.
         */
        fun getKotlinClass(): ContractDelegate? =
            (this as? KotlinClassSource)?.kotlinJvmBinaryClass

        data class KotlinClassSource(val kotlinJvmBinaryClass: ContractDelegate) :
            ClassSourceResult() {
            override fun toString(): String =
                "KotlinClass(kotlinJvmBinaryClass=$kotlinJvmBinaryClass)"
        }

        data class ClassFileContent(val content: ByteArray? = null) : ClassSourceResult()
    }
}
