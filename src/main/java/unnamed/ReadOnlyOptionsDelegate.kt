/*
 * Property delegate that rejects every write with IllegalStateException while options.isReadOnly
 * is true; otherwise the new value is accepted.
 */
package unnamed

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReadOnlyOptionsDelegate<T>(
    val value: T,
    initialValue: T,
    private val options: RendererOptions
) : ObservableProperty<T>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        if (options.isReadOnly) {
            throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        return true
    }
}
