/*
 * Immutable value that pairs a file name with its integer size. Equality and copy use both fields.
 */
package unnamed

data class FileData(val name: String, val size: Int)
