/*
 * Holds a QualifiedInstance built from the name "kotlin.suspend".
 */
package unnamed

internal object SuspendMarker {

    internal val suspendName = QualifiedInstance("kotlin.suspend")
}
