/*
 * Returns j from an em7 input; any other input throws ClassCastException.
 */
package unnamed

object FieldSelector : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return (value as em7).j
    }

}
