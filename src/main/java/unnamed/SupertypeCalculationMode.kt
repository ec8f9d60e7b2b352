/*
 * A choice between two supertype calculation modes, with no behavior attached here.
 */
package unnamed

enum class SupertypeCalculationMode {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE
}
