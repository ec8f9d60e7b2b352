/*
 * Two artifact kinds, source and binary, with no other members or behavior.
 */
package unnamed

enum class ArtifactKind {
    SOURCE,
    BINARY
}
