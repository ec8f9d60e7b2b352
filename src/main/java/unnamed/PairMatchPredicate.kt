/*
 * True only when the first descriptor equals the parent's outer and the second equals outerOld.
 */
package unnamed

class PairMatchPredicate(val parent: DiffCallback) : (IPropertyDescriptor?, IPropertyDescriptor?) -> Boolean {

    override fun invoke(p1: IPropertyDescriptor?, p2: IPropertyDescriptor?): Boolean {
        return p1 == parent.outer && p2 == parent.outerOld
    }
}
