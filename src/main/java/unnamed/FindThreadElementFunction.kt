/*
 * Fold step that keeps the first Slot found in the context; every later element is ignored.
 */
package unnamed

internal object FindThreadElementFunction : LambdaBase(2), (Slot<Any?>?, CoroutineContext.Element) -> Slot<Any?>? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(lastFound: Slot<Any?>?, element: CoroutineContext.Element): Slot<Any?>? =
        lastFound ?: (element as? Slot<Any?>)
}
