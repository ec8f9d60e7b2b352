package unnamed

/**
 * Single-method interface, so it can be created from a Kotlin lambda.
 */
fun interface ValueTransformer {
    fun transform(value: Value): Value
}
