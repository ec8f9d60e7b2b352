/*
 * Stateless supplier that returns the tracking config from FlagConfigs.supplier, reading
 * FlagDefaults.registry before the lookup.
 */
package unnamed;

public final class TrackingConfigSupplier implements FlagSupplier {
    public static final TrackingConfigSupplier INSTANCE = new TrackingConfigSupplier();

    @Override
    public final Object get() {
        FlagRegistry registry = FlagDefaults.registry;
        return FlagConfigs.supplier.get().getTrackingConfig();
    }
}
