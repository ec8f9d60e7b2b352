/*
 * Builds, when invoked, an error message listing the given types separated by commas.
 */
package unnamed

internal class EmptyTypesMessage<Key : Any>(private val types: Set<Key>) : () -> Any {
    override operator fun invoke(): Any =
        "This collections cannot be empty! input types: " + types.joinToString()
}
