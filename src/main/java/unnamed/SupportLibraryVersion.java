package unnamed;

/**
 * Enumeration of support library versions.
 */
public enum SupportLibraryVersion {
    LIBRARY_V3,
    LIBRARY_V4,
    /**
     * NONE comes last, so its ordinal is 2; reordering changes ordinals.
     */
    NONE,
}
