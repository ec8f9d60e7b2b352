/*
 * Contract for finding sources related to an instance and for refining a seed's addresses through
 * a declaration filter.
 */
package unnamed

interface RelationSource {
    fun findRelated(
        instance: QualifiedInstance?
    ): MutableList<DigestStateSource?>?

    fun refineAddresses(
        seedDeclaration: QualifiedInstance?,
        additionalPackages: Function1<in Declaration?, Boolean>?
    ): MutableCollection<QualifiedInstance?>?
}
