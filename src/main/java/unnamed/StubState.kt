/*
 * Three display states: placeholder stub, error, or content.
 */
package unnamed

enum class StubState {
    STUB,
    ERROR,
    CONTENT
}
