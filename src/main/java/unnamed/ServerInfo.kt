/*
 * Pairs a UrlInfo, passed through AppConfig.serverUrlInfo at construction, with a mutable set of
 * pin strings that loadPins extends from preferences.
 */
package unnamed

import java.util.HashSet

class ServerInfo(
    urlInfo: UrlInfo,
    @JvmField
    val pinsHashSet: HashSet<String>
) {
    @JvmField
    val urlInfo: UrlInfo = AppConfig.serverUrlInfo(urlInfo)

    fun loadPins(
        baseUrl: String,
        encryptedStorage: PreferencesStore
    ) {
        // Adds to the existing pins and never replaces them; a missing key or a null set adds
        // nothing.
        pinsHashSet.addAll(encryptedStorage.preferences.getStringSet(baseUrl, emptySet()) ?: emptySet())
    }

    /**
     * Equality and hash cover urlInfo and the set's current contents, so both change after
     * loadPins adds pins.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
                (other as? ServerInfo)?.let { urlInfo == other.urlInfo && pinsHashSet == other.pinsHashSet } ?: false

    override fun hashCode(): Int = urlInfo.hashCode() * 31 + pinsHashSet.hashCode()

    override fun toString(): String =
        "ServerInfo(urlInfo=$urlInfo, pinsHashSet=$pinsHashSet)"
}
