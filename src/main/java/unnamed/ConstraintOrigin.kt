/*
 * Enum with three constants and no fields, constructors or methods.
 */
package unnamed

enum class ConstraintOrigin {

    FOR_SUBTYPING,

    FOR_INCORPORATION,

    FROM_EXPRESSION
}
