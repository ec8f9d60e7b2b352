/*
 * Records the expected and actual versions, the file path and the class identifier.
 */
package unnamed

data class IncompatibleVersionErrorData<T : VersionInfo>(
    val actualVersion: T,
    val expectedVersion: T,
    val filePath: String,
    val classId: ClassIdentifier
)
