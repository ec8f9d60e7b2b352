/*
 * Enumerates exactly three message kinds: ERROR, INFORMATION and EMPTY.
 */
package unnamed

enum class MessageType {
    ERROR, INFORMATION, EMPTY
}
