/*
 * Returns a single function member named clone for the containing class. It is bound to the
 * class's this-receiver, marked OPEN with RESTRICTED visibility, and returned alone in a list.
 */
package unnamed

class CloneMethodScope(storageManager: CacheFactory, containingClass: ClassDescriptor2)
    : BuiltInClassDescriptor(storageManager, containingClass) {

    /**
     * A new descriptor is built on every call; nothing is cached between calls.
     */
    override fun getFunctions(): List<FunctionMember> {
        val descriptor = rq6.d1(
            containingClass, AnnotationsContainer.Companion.EMPTY, cloneName,
            CallableMember.CallableKind.DECLARATION, co6.a
        )
        descriptor.W0(
            null,
            containingClass.getThisReceiver(),
            he6.a,
            he6.a,
            a57.g(containingClass).f(),
            ln6.OPEN,
            MemberVisibility.RESTRICTED
        )
        return Utils.listOfOne(descriptor)
    }

    companion object {
        val cloneName = e17.i("clone")
    }
}
