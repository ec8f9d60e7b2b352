package unnamed

/**
 * Represents a source of digest state.
 */
interface DigestStateSource : StateElement {

    /**
     * Returns digest state [DigestSnapshot]
     */
    fun getDigestState(): DigestSnapshot

    /**
     * Returns digest filters [DigestFilters]
     */
    fun getDigestFilters(): DigestFilters

    /**
     * Returns digest meta info [DigestMeta]
     */
    fun getDigestMeta(): DigestMeta
}
