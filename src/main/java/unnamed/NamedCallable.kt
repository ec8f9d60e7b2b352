/*
 * Reflected callable with a name, a container and parameters, invoked with positional arguments or
 * a parameter map.
 */
package unnamed

interface NamedCallable<out T> : ReflectedElement {

    fun getName(): String

    fun getContainer(): DeclarationContainer

    fun getParameters(): List<CallableParameter>

    fun call(vararg args: Any?): T

    fun call(arguments: Map<CallableParameter, Any?>): T

}
