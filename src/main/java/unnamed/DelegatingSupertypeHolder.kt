package unnamed

/**
 * Descriptor provider that also carries a type projection.
 */
internal interface DelegatingSupertypeHolder : DescriptorProvider, ListItemModel {
    /**
     * The projection travels with the descriptor, so holders expose both together.
     */
    val projection: TypeProjection
}
