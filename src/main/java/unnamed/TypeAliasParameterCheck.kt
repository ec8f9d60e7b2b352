/*
 * True only when the classifier is a TypeAliasParameterDescriptor contained in a
 * TypeAliasDescriptor; a null classifier gives false.
 */
package unnamed

object TypeAliasParameterCheck : (Any?) -> Boolean {
    override fun invoke(raw: Any?): Boolean {
        // Any other argument, null included, makes this cast throw.
        val type = raw as AbstractKotlinType
        val k = type.getDeclaration().getClassifier()
        if (k != null) return k is TypeAliasParameterDescriptor && k.getContainingDeclaration() is TypeAliasDescriptor
        else return false
    }
}
