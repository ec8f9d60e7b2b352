/*
 * Holds a single ModuleScope key for a ValueTransformer, named ResolutionAnchorProvider.
 */
package unnamed

object ResolutionAnchorKeys {
    val resolutionAnchorKey = ModuleScope.Key<ValueTransformer>("ResolutionAnchorProvider")
}
