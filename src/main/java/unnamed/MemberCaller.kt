/*
 * Describes a reflective caller over one Java member: its return and parameter types, and a call
 * taking positional arguments.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface MemberCaller<out M : Member> {
    fun getMember(): M
    fun getReturnType(): Type
    fun getParameterTypes(): List<Type>

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<*>): Any?
}
