/*
 * Acts as a MemberCaller with no member, no parameters and a void return type; every call throws
 * UnsupportedOperationException.
 */
package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Type

object EmptyReflectionCallable : MemberCaller {

    override val member: Member? = null

    override val parameterTypes: List<Type> = emptyList()

    override val returnType: Type = Void.TYPE

    override fun call(args: Array<out Any?>): Any? =
            throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
}
