/*
 * Adds to qi6 a getType method that returns a java.lang.reflect.Type.
 */
package unnamed

import java.lang.reflect.Type

interface GenericTypeProvider : qi6 {
    fun getType(): Type
}
