package unnamed

/**
 * Режим доступа.
 */
enum class AccessMode {
    /**
     * Только для чтения.
     */
    READ_ONLY,
    /**
     * На запись и на чтение.
     */
    MUTABLE
}
