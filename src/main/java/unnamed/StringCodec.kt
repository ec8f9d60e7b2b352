/*
 * Declares conversion of values to and from strings, plus normalizing and default creation.
 */
package unnamed

interface StringCodec<T> {

    fun encode(entity: T): String

    fun decode(raw: String): T

    fun parseValue(raw: String): T

    fun normalize(entity: T): T

    fun createDefault(): T
}
