/*
 * Groups these four values into a data class with value equality and copy.
 */
package unnamed

data class ClassData(
    val nameResolver: n07,
    val classProto: nz6,
    val metadataVersion: l07,
    val sourceElement: co6,
)
