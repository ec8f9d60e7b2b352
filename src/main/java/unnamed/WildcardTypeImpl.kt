/*
 * A WildcardType with at most one upper and one lower bound. Equality and hashing both go through
 * the bound arrays, so an instance can equal any WildcardType with the same bounds, and the name
 * is built from whichever bound is present.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class WildcardTypeImpl(
    val upperBound: Type?,
    val lowerBound: Type?
) : WildcardType, Type {

    override fun equals(other: Any?): Boolean {
        if (other is WildcardType) {
            val type = other
            // Comparing through getUpperBounds means a null upper bound counts as Object, so STAR
            // equals any wildcard with upper bounds [Object] and no lower bounds.
            if ((this.upperBounds.contentEquals(type.upperBounds)) &&
                (this.lowerBounds.contentEquals(type.lowerBounds))
            ) return true
        }
        return false
    }

    override fun getLowerBounds(): Array<Type> {
        val it = lowerBound
        return if (it == null) arrayOf() else arrayOf(it)
    }

    /**
     * A lower bound takes priority and gives "? super ...". An upper bound of Object is treated
     * like no bound at all, so both give "?".
     */
    override fun getTypeName(): String = lowerBound?.let { "? super " + it.toTypeString() } ?: upperBound?.let { if (it == Any::class.java) null else "? extends " + it.toTypeString() } ?: "?"

    /**
     * A null upper bound becomes Object, so this array always has exactly one element.
     */
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = typeName

    companion object {

        /**
         * The unbounded wildcard: its upper bound is Object, it has no lower bound, and its name
         * is "?".
         */
        @JvmField val STAR = WildcardTypeImpl(null, null)
    }
}
