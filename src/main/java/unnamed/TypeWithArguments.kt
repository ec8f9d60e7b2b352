/*
 * Combines router and type components with a list of descriptor arguments.
 */
package unnamed

interface TypeWithArguments: RouterComponent, TypeComponent {
    val arguments: List<ModuleAwareDescriptor>
}
