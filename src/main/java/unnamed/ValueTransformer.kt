/*
 * Declares a Value-to-Value transform interface and an abstract Operation base class.
 */
package unnamed

fun interface ValueTransformer {
    fun transform(value: Value): Value

    abstract class Operation {
        abstract fun transform(v: Any?): Any?

        override fun toString(): String = "${this::class.java.simpleName}@$hexAddress"
    }
}
