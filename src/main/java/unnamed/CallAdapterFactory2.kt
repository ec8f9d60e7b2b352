/*
 * Supplies an IdentityCallAdapter only when the raw type is DataStream; any other type throws
 * IllegalArgumentException.
 */
package unnamed

import java.lang.reflect.Type

class CallAdapterFactory2 : TypedAdapter.Factory {
    override fun create(type: Type): TypedAdapter<Any, Any> {
        val rawType = getRawType(type)
        return if (rawType == DataStream::class.java) {
            IdentityCallAdapter()
        } else {
            throw IllegalArgumentException("$type is not supported.")
        }
    }
}
