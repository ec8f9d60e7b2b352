/*
 * Holds the module capability key for the KotlinTypeRefiner holder.
 */
package unnamed

object TypeRefinerKeys {
    val kotlinTypeRefinerKey: ModuleDescriptor.Capability<ValueHolder4<SupertypeLoader>>
            = ModuleDescriptor.Capability("KotlinTypeRefiner")
}
