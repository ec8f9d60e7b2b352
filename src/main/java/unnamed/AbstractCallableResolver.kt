/*
 * Declares a ClassDescriptor2 that resolves a MemberScope for properties and for functions.
 */
package unnamed

abstract class AbstractCallableResolver : ClassDescriptor2 {

    abstract fun resolveProperty(request: SupertypeLoader): MemberScope
    abstract fun resolveFunction(request: CallableRequest, request1: SupertypeLoader): MemberScope
}
