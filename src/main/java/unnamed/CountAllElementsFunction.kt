/*
 * Fold step that counts Slot elements: the first slot returns itself and later slots turn a
 * non-Int into 1 and add 1, so with slots A and B the fold goes 0, A, then 2.
 */
package unnamed

internal object CountAllElementsFunction : LambdaBase(2), (Any?, CoroutineContext.Element) -> Any? {
    override operator fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element is Slot<*>) {
            val intValue = countOrElement as? Int ?: 1
            return if (intValue == 0) element else intValue + 1
        }
        return countOrElement
    }
}
