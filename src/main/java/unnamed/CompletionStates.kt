/*
 * Holds shared marker constants: five named AngleBracketed symbols and two EmptyJobState instances
 * for false and true. @JvmField exposes each one as a static field to Java.
 */
package unnamed

internal object CompletionStates {
    @JvmField val COMPLETING_ALREADY = AngleBracketed("COMPLETING_ALREADY")
    @JvmField val COMPLETING_WAITING_CHILDREN = AngleBracketed("COMPLETING_WAITING_CHILDREN")
    @JvmField val COMPLETING_RETRY = AngleBracketed("COMPLETING_RETRY")
    @JvmField val TOO_LATE_TO_CANCEL = AngleBracketed("TOO_LATE_TO_CANCEL")
    @JvmField val SEALED = AngleBracketed("SEALED")
    @JvmField val FALSE_RESULT = EmptyJobState(false)
    @JvmField val TRUE_RESULT = EmptyJobState(true)
}
