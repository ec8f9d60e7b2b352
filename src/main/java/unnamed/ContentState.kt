/*
 * Four states a content screen can be in: loading, stub, error or content.
 */
package unnamed

enum class ContentState {

    LOADING,

    STUB,

    ERROR,

    CONTENT
}
