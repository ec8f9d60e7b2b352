package unnamed

/**
 * Values kept for the life of the process only: tokens, the PIN hash, the chat session.
 */
class InMemoryStorage {

    val data: MutableMap<String, Any?> = HashMap()

    fun put(key: String, value: Any?) {
        data[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = data[key] as T?

    fun putString(key: String, value: String?) = put(key, value)

    fun getString(key: String): String? = data[key] as String?
}
