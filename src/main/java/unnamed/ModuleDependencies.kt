/*
 * Exposes three dependency collections through ModuleDependencySource, returning each constructor
 * argument as given: getOpen returns allDependencies, getClosed returns expectedByDependencies,
 * and getVisibleInternals returns the visible-internals set.
 */
package unnamed

class ModuleDependencies(
    val allDependencies: List<ModuleDescriptor2>,
    val modulesWhoseInternalsAreVisible: Set<ModuleDescriptor2>,
    val expectedByDependencies: List<ModuleDescriptor2>
) : ModuleDependencySource {
    override fun getOpen(): List<ModuleDescriptor2> = allDependencies
    override fun getClosed(): List<ModuleDescriptor2> = expectedByDependencies
    override fun getVisibleInternals(): Set<ModuleDescriptor2> = modulesWhoseInternalsAreVisible
}
