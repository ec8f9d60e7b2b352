/*
 * Resolves a gx6 to an optional ho6; the nested object always returns null.
 */
package unnamed

interface TypeParameterResolver {
    object NullTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: gx6): ho6? = null
    }

    fun resolveTypeParameter(javaTypeParameter: gx6): ho6?
}
