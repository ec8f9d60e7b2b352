package unnamed

/**
 * A picked file's display name and its size in whole megabytes, rounded up.
 */
data class FileInfo(val name: String, val sizeInMb: Int)
