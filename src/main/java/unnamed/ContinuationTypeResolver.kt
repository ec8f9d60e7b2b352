/*
 * Supplies the Java return type of the owner's caller on demand. When the descriptor check passes,
 * it takes the type held in the caller's trailing Continuation parameter. Otherwise it uses the
 * caller's declared return type.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation

internal class ContinuationTypeResolver : Function0<Type> {

    private val owner: ContinuationOwner

    constructor(owner: ContinuationOwner) {
        this.owner = owner
    }

    override fun invoke(): Type {
        val d = owner.descriptor
        // For suspend functions the real return type is the lower bound of the Continuation parameter's type argument
        val type = if ((d as? jn6)?.H0() == true) {
            (owner.caller.parameterTypes.last() as? ParameterizedType)
                ?.takeIf { it.rawType == Continuation::class.java }
                ?.actualTypeArguments
                ?.first()
                ?.run { this as? WildcardType }
                ?.lowerBounds
                ?.first()
        } else null
        // If any unwrapping step does not match, the result is null and the declared return type
        // is used. For example, a last parameter of Continuation<? super String> gives String.
        return type ?: owner.caller.returnType
    }
}
