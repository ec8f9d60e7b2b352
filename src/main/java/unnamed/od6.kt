package unnamed

import java.io.Serializable

/**
 * Holds three values; two instances are equal when all three components are equal.
 */
data class od6<out A, out B, out C>(val a: A, val b: B, val c: C) : Serializable {

    /**
     * Prints as (a, b, c), e.g. (1, x, true). Serializing fails unless all three components are
     * serializable.
     */
    override fun toString(): String = "($a, $b, $c)"
}
