/*
 * Map view built from paired index lists: casting itself to KotlinJsonAdapter.b, it pairs each key
 * in a with b's value at the same index, skips Absent values, and builds a fresh set on each
 * access.
 */
package unnamed

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapter
import java.util.AbstractMap

abstract class JsonObjectMap<K, V : Any> : AbstractMap<K, V>() {
    @Suppress("UNCHECKED_CAST")
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            val parameterMap = this as KotlinJsonAdapter.b<K, V?>
            return parameterMap.a
                .mapIndexed { i, key -> AbstractMap.SimpleEntry(key, parameterMap.b[i]) }
                .filter { it.value != Absent }
                .toMutableSet() as MutableSet<MutableMap.MutableEntry<K, V>>
        }
}
