/*
 * Singleton function that wraps each reflected field it receives in a new ReflectFieldWrapper.
 */
package unnamed

import java.lang.reflect.Field

object FsFieldConstructor : Function1<Field, ReflectFieldWrapper> {
    override fun invoke(field: Field): ReflectFieldWrapper {
        return ReflectFieldWrapper(field)
    }
}
