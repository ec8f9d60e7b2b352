/*
 * Holds an open context (DEFAULT by default) and a needChekPin flag (false by default).
 */
package unnamed

data class PinCreateArguments(val openContext: OpenContext = OpenContext.DEFAULT,val  needChekPin: Boolean = false) {
    enum class OpenContext {
        DEFAULT,
        REGISTRATION
    }
}
