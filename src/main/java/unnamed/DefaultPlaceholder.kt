/*
 * Single shared instance of hj7 that adds no members of its own.
 */
package unnamed

object DefaultPlaceholder : hj7() {
}
