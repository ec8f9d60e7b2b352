/*
 * Three severity levels, declared in the order WARNING, ERROR, HIDDEN.
 */
package unnamed

enum class DiagnosticSeverity {
    WARNING,
    ERROR,
    HIDDEN;
}
