/*
 * Node collector that visits class descriptors and adds the static scope members of each one to a
 * shared result set, leaving out the excluded class.
 */
package unnamed

class StaticScopeCollector(
    private val excluded: ClassDescriptor2,
    private val result: MutableSet<Any>,
    private val staticScopeMembers: MemberScope.() -> Collection<Any>
) : NodeCollector() {

    /**
     * Returns nothing, because the collected members go straight into the shared set.
     */
    override fun result() = Unit

    /**
     * Returns true without collecting for the excluded class or a scope that is not an
     * AbstractMemberScope; otherwise it adds the members and returns false.
     */
    override fun beforeChildren(current: Any): Boolean {
        val classDescriptor = current as ClassDescriptor2
        if (classDescriptor === excluded) return true
        val staticScope = classDescriptor.staticScope
        if (staticScope !is AbstractMemberScope) return true
        result.addAll(staticScope.staticScopeMembers())
        return false
    }
}
