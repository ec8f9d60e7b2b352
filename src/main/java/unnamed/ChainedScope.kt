/*
 * Member scope built over several types that passes the functions, variables and class-like
 * declarations it inherits through Utils.selectMostSpecific. create builds a CompositeMemberScope
 * from each type's member scope and wraps it in ChainedScope only when there are two or more
 * scopes. With one type, or none, the composite is returned as is. getScope hands the composite to
 * DelegatingScope.
 */
package unnamed

class ChainedScope private constructor(
        s: String,
        private val scope: MemberScope
) : DelegatingScope() {

    override fun getContributedFunctions(
            name: Name,
            location: Location
    ): Collection<FunctionMember> {
        return Utils.selectMostSpecific(super.getContributedFunctions(name, location), FunctionSelector)
    }

    override fun getContributedDescriptors(
            kindFilter: KindFilter,
            nameFilter: SingleArgFunction<Name, Boolean>
    ): Collection<Declaration> {
        val baseResult =
                super.getContributedDescriptors(kindFilter, nameFilter)
        val classesResult = ArrayList<Declaration>()
        val nonClassesResult = ArrayList<Declaration>()

        // Only ScopeMember entries pass through the selector; all other declarations are appended
        // after them unfiltered, so their order relative to the classes changes.
        for (`object` in baseResult) {
            if (`object` is ScopeMember) {
                classesResult.add(`object`)
            } else {
                nonClassesResult.add(`object`)
            }
        }
        return Utils.selectMostSpecific(classesResult, ClassSelector) + nonClassesResult
    }

    override fun getContributedVariables(
            name: Name,
            location: Location
    ): Collection<PropertyMember> {
        return Utils.selectMostSpecific(
                super.getContributedVariables(
                        name,
                        location
                ), PropertySelector
        )
    }

    override fun getScope(): MemberScope = scope

    /**
     * Each selector casts its element to the member type, so an element of another type throws
     * ClassCastException.
     */
    private object ClassSelector : Lambda(1), SingleArgFunction<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            return p1 as ScopeMember
        }
    }

    private object FunctionSelector : Lambda(1), SingleArgFunction<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            return p1 as FunctionMember
        }
    }

    private object PropertySelector : Lambda(1), SingleArgFunction<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            return p1 as PropertyMember
        }
    }

    companion object {

        @JvmStatic
        fun create(message: String, types: Collection<AbstractKotlinType>): MemberScope {
            val scopes = types.mapTo(ArrayList(), { it.memberScope }).toReadOnlyList()

            val scope = CompositeMemberScope.create(message, scopes)
            // Example: two types give two scopes and a ChainedScope; a single type returns its
            // composite directly.
            return if (scopes.size > 1) {
                ChainedScope(message, scope)
            } else {
                scope
            }
        }
    }
}
