/*
 * Function that returns its constructor value on every call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ConstantProvider(@JvmField val value: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = value
}
