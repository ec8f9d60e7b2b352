/*
 * Serializable holder for one value, whose string form is the value's own.
 */
package unnamed

import java.io.Serializable

class ValueHolder2<out T>(override val value: T) : hd6<T>, Serializable {

    override fun toString(): String {
        return this.value.toString()
    }

}
