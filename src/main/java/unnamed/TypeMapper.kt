/*
 * Contract over vm6 descriptors and r97 types: maps descriptors to T and to strings, merges r97
 * collections, and preprocesses types.
 */
package unnamed

interface TypeMapper<T> {
    fun mapType(descriptor: vm6): T

    fun getInternalName(descriptor: vm6): String

    fun getCommonSupertype(types: Collection<r97>): r97

    fun getGenericDescriptor(descriptor: vm6): String

    fun preprocessType(type: r97): r97

    fun isRawTypeAllowed(): Boolean

    fun writeGenericArgument(type: r97, descriptor: vm6)
}
